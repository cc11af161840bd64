/*
 * Lists each user-facing text of the plugin as an enum constant: its name is the translation key
 * and its argument is the English default. get() wraps a constant into a Translation under the
 * "InsaneShops" template, and getTranslations() does that for all constants. toString() lets a
 * constant be joined straight into a message string. The § codes are Minecraft color codes, and %N
 * marks a value filled in later through options().vars(...).
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.tpl.translations.Translation;
import me.DorleTo.InsaneShops.tpl.translations.TranslationHolder;
import me.DorleTo.InsaneShops.tpl.translations.TranslationManager;

public enum T implements TranslationHolder {

    /**
     * Single words and short labels used across the menus.
     */
    SHOP("Shop"),
    SHOPS("Shops"),
    BUY("Buy"),
    TYPEIN("Type in"),
    ITEMS("Items"),
    SELL("Sell"),
    REVENUE("Revenue"),
    TRANSACTIONS("Transactions"),
    PURCHASING("Purchasing"),
    BUYING("Buying"),
    SELLING("Selling"),
    PRICE("Price"),
    UNITS("Units"),
    AMOUNT("Amount"),
    BUY_FOR("Buy for"),
    SELL_FOR("Sell for"),
    AVAILABLE("Available"),
    PRICE_PER_ITEM("Price per Item"),
    STOCKED_ITEMS("Stocked Items"),
    INCREASE("Increase"),
    DECREASE("Decrease"),
    QUANTITY("Quantity"),
    CONFIRM("Confirm"),
    FOR("for"),
    YOU_WILL_RECEIVE("You will receive"),
    ENCHANTED("Enchanted"),
    ITEMS_AVAILABLE("Items available"),
    CONTINUE("Continue"),
    MONEY_PAID("Money Paid"),

    /**
     * Menu texts are grouped by screen in their key; the ACTION entries describe what a click or
     * key press does.
     */
    GUI_OVERVIEW_OPENSHOPS_ACTION("§7Click to open Shops"),
    GUI_OVERVIEW_OPENSETTINGS_ACTION("§7Click to open Settings"),

    GUI_SHOPSETTINGS_BUY_LEFTACTION("§7§bLeft Click&7 to §achange§7 buy price"),
    GUI_SHOPSETTINGS_BUY_QACTION("§7§bPress Q§7 to disable buying"),
    GUI_SHOPSETTINGS_BUY_OTHERACTION("§7§bClick§7 to enable §ebuying§7"),
    GUI_SHOPSETTINGS_BUY_EXPLANATION("§7Will buy at §e%1§7 each"),

    GUI_SHOPSETTINGS_SELL_LEFTACTION("§7§bLeft Click&7 to §achange§7 sell price"),
    GUI_SHOPSETTINGS_SELL_QACTION("§7§bPress Q§7 to disable selling"),
    GUI_SHOPSETTINGS_SELL_OTHERACTION("§7§bClick§7 to enable §eselling§7"),
    GUI_SHOPSETTINGS_SELL_EXPLANATION("§7Will sell for §e%1§7 each"),

    GUI_MONEYSELECTOR_TYPEIN_ACTION("§7§bClick§7 to type in a price"),
    GUI_MONEYSELECTOR_INCREASE_ACTION("§7§bLeft Click §7to add §e%1§7"),
    GUI_MONEYSELECTOR_DECREASE_ACTION("§7§bLeft Click §7to remove §e%1§7"),
    GUI_MONEYSELECTOR_SWITCHUNIT("§7§bPress §f[§bDrop Key§f]§7 to switch unit"),
    GUI_MONEYSELECTOR_CONFIRM_ACTION("§7Click to confirm"),
    GUI_MONEYSELECTOR_TYPEIN("§7Type in a price in chat"),

    GUI_SHOP_NAV_SELECT_ACTION("§7Click to select this option"),
    GUI_SHOP_NAV_SELECTED("§7This option is currently selected"),

    GUI_SHOP_NOSELLABLEITEMS_TITLE("No Items Found"),
    GUI_SHOP_NOSELLABLEITEMS_EXPLANATION("Could not find any item to sell in your inventory"),

    GUI_SHOP_OUTOFSTOCK_TITLE("Out of Stock"),
    GUI_SHOP_OUTOFSTOCK_EXPLANATION("§7Please wait until §e%1§7 has restocked the shop"),

    GUI_SHOP_REDUCE_TITLE("Reduce Quantity"),
    GUI_SHOP_REDUCE_LEFTACTION("§7§bLeft Click§7 to remove §e1§7"),
    GUI_SHOP_REDUCE_RIGHTACTION("§7§bRight Click§7 to remove §e10§7"),
    GUI_SHOP_REDUCE_LIMIT("§7You cant §cdecrease§7 the amount further"),

    GUI_SHOP_INCREASE_TITLE("Increase Quantity"),
    GUI_SHOP_INCREASE_LEFTACTION("§7§bLeft Click§7 to add §e1§7"),
    GUI_SHOP_INCREASE_RIGHTACTION("§7§bRight Click§7 to add §e10§7"),
    GUI_SHOP_INCREASE_LIMIT("§7You cant §cincrease§7 the amount further"),

    GUI_SHOP_PURCHASE_TITLE("Purchase"),
    GUI_SHOP_PURCHASE_ACTION("§7Click to §apurchase§7"),
    GUI_SHOP_PURCHASE_NOFUNDS("§7You dont have enough funds to purchase it"),



    GUI_SHOPBROWSER_SETTINGSACTION("§7§bClick§7 to view Settings"),
    GUI_SHOPBROWSER_LEFTACTION("§7§bLeft Click§7 to §apurchase§7"),
    GUI_SHOPBROWSER_RIGHTACTION("§7§bRight Click§7 to view Settings"),
    GUI_SHOPBROWSER_YOURSHOPINDICATOR("You are selling this item"),

    GUI_SHOPCREATION_TITLE("Create a Shop"),
    /**
     * %1 is the number of items offered.
     */
    GUI_SHOPCREATION_TITLEWITHAMOUNT("Sell %1x this Item"),
    GUI_SHOPCREATION_INCREASE_ACTION("§7Click to increase amount"),
    GUI_SHOPCREATION_REDUCE_ACTION("§7Click to reduce amount"),
    GUI_SHOPCREATION_UNAVAILABLE_EXPLANATION("§7This option is not available"),
    GUI_SHOPCREATION_CONTINUE_EXPLANATION("§7Click to continue"),


    GUI_SHOPSETTINGS_CONVERTADMINSHOP_TITLE("Convert to Admin Shop"),
    GUI_SHOPSETTINGS_CONVERTADMINSHOP_ACTION("§7§bClick§7 to convert"),
    GUI_SHOPSETTINGS_STOCK_ACTION("§7Click to §amanage§7 items"),
    GUI_SHOPSETTINGS_STOCK_REVENUE_IF_SOLD("§7Total revenue if sold"),
    GUI_SHOPSETTINGS_TRANSACTIONS_ACTION("§7Click to §aview§7 transactions"),

    GUI_SHOPSETTINGS_DELETE_TITLE("Close Shop"),
    GUI_SHOPSETTINGS_DELETE_ACTION("§7Click to close shop"),
    GUI_SHOPSETTINGS_DELETE_NEEDWITHDRAWING("§7Please withdraw all stocked items first"),

    GUI_STOCKEDVIEW_TITLE("Items in Stock"),
    GUI_STOCKEDVIEW_ACTION("§7Click to §emove§7 into your Inventory"),
    GUI_STOCKEDVIEW_INSTRUCTION("§7Add items by clicking on them in your Inventory"),

    GUI_TRANSACTIONS_PURCHASETIME("§7Purchased §e%1§7 ago"),

    SHOP_CREATION_NOPERMISSION("§7You are not allowed to create a Shop"),
    SHOP_CREATION_INVALID_ITEM("§7You cant sell this item"),
    /**
     * ShopCreation fills %1 with the player's shop limit.
     */
    SHOP_CREATION_REACHED_LIMIT("§7You are not allowed to create more than §e%1§7 Shops"),


    /**
     * Short hints meant for the action bar.
     */
    ACTIONBAR_NOTICES_OPENSHOP("§7§bRight Click§7 to open this §eShop§7"),
    ACTIONBAR_NOTICES_CREATESHOP("§7§bSneak + Left Click§7 to create a new Shop"),

    MESSAGE_BUY_INVFULL("§7Could not buy §e%1§7. Your inventory is full."),
    /**
     * Three placeholders, in text order: the amount, the item and the money paid.
     */
    MESSAGE_BUY_COMPLETED("§7Successfully bought §e%1x %2 §7for §a%3");

    /**
     * Fixed per constant and passed, together with the key, into every Translation that get()
     * builds.
     */
    private String defaultTranslation;
    /**
     * Each constant holds its own value, set from outside through setTranslationManager. It stays
     * null until that call.
     */
    private TranslationManager translationManager;

    T(String defaultTranslation) {
        this.defaultTranslation = defaultTranslation;
    }

    /**
     * Every constant reports the same template name and default language, so all keys form one
     * English template.
     */
    public String getTemplateName() {
        return "InsaneShops";
    }

    public String getDefaultTemplateLanguage() {
        return "English";
    }

    /**
     * Builds a fresh Translation on every call from this constant, its name as key and the default
     * text.
     */
    public Translation get(){
        return new Translation(this,name(), defaultTranslation);
    }

    /**
     * Covers every constant in declaration order, so adding a constant adds it to the template.
     */
    public List<Translation> getTranslations() {
        return Arrays.stream(values()).map(T::get).collect(Collectors.toList());
    }

    @Override
    public void setTranslationManager(TranslationManager translationManager) {
        this.translationManager = translationManager;
    }

    @Override
    public TranslationManager getTranslationManager() {
        return translationManager;
    }

    @Override
    public String toString() {
        return get().toString();
    }
}
