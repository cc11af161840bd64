/*
 * Lists every shop from the plugin in a paged inventory, one button per shop showing its item,
 * prices and stock. Clicking sends owners and players with the insaneshops.admin permission to the
 * settings view, whose callback reopens this browser. Other players open the purchase view with a
 * left click or the selling view with a right click, each only when the shop allows it. The
 * browser has no back action and no extra buttons.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.ArrayList;
import java.util.List;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.Flashing;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.PageableGUI;

import org.bukkit.entity.Player;

public class ShopBrowser extends PageableGUI<Shop> {

    private Player p;
    private InsaneShops plugin;

    public ShopBrowser(Player p, InsaneShops plugin) {
        super(p, plugin);

        this.p = p;
        this.plugin = plugin;

        openGUI();
    }

    @Override
    public Callback<Player> getBackAction() {
        return null;
    }

    @Override
    public Shop[] getObjects() {
        return plugin.getShops();
    }

    @Override
    public GUIItem getButton(Shop shop) {
        // The icon uses the shop item's material and name; the enchantments are copied to it one
        // by one so the icon shows them too.
        CustomItem customItem = new CustomItem(shop.getItem().getBukkitMaterial()).name("§e§l"+shop.getItemName());

        boolean hasEnchantments = shop.getItem().get().getEnchantments().size() != 0;
        if (hasEnchantments) {
            customItem.name(customItem.getName() + " §7(§f" + T.ENCHANTED + "§7)");
            customItem.showEnchantments(true);

            shop.getItem().get().getEnchantments().entrySet().stream().forEach(enchantment -> customItem.addEnchantment(enchantment.getKey(), enchantment.getValue()));
        }

        List<String> additionalLore = new ArrayList<>();
        // Owners see only the settings hint; other players see the left-click hint, plus the
        // right-click hint if they have the admin permission.
        if (p.getUniqueId().equals(shop.getOwnerUUID()))
            additionalLore.add(T.GUI_SHOPBROWSER_SETTINGSACTION.toString());
        else {
            additionalLore.add(T.GUI_SHOPBROWSER_LEFTACTION.toString());
            if (p.hasPermission("insaneshops.admin"))
                additionalLore.add(T.GUI_SHOPBROWSER_RIGHTACTION.toString());
        }
        additionalLore.add("");
        // The flashing own-shop marker is skipped for admin shops even when the viewer is the
        // owner.
        if ((!shop.isAdminShop()) && shop.getOwnerUUID().equals(p.getUniqueId())) {
            additionalLore.add(new Flashing("§a", 10, "§f", 5, T.GUI_SHOPBROWSER_YOURSHOPINDICATOR.toString()).getCurrentFrame());
            additionalLore.add("");
        }
        // A selling shop shows the price a player pays (sell price), a buying shop shows what the
        // shop pays (buy price), and stock is hidden for admin shops.
        if (shop.isSelling())
            additionalLore.add("§7" + T.BUY_FOR + " §a" + plugin.moneyToString(shop.getSellPrice()));
        if (shop.isBuying())
            additionalLore.add("§7" + T.SELL_FOR + " §e" + plugin.moneyToString(shop.getBuyPrice()));
        if (!shop.isAdminShop())
            additionalLore.add("§7" + T.ITEMS_AVAILABLE + ": §a" + shop.getQuantity());
        additionalLore.add("");

        customItem.appendLoreBeginning(additionalLore.toArray(new String[0]));

        return new ClickableGUIItem(customItem) {
            @Override
            public void onClick(Player p, ActionType type) {
                // The admin permission or ownership takes priority over the click type, so those
                // players never reach the purchase or selling view from here.
                if (p.hasPermission("insaneshops.admin") || p.getUniqueId().equals(shop.getOwnerUUID())) {
                    new ShopSettingsView(p, plugin, shop, new Callback<Player>() {
                        @Override
                        public void run(Player result) {
                            // Reopens this browser once the settings view calls back.
                            openGUI();
                        }
                    });
                } else {
                    if (type == ActionType.LEFT && shop.isSelling())
                        new PurchaseView(p, plugin, shop);

                    if (type == ActionType.RIGHT && shop.isBuying())
                        new SellingView(p, plugin, shop);
                }
            }
        };
    }

    @Override
    public GUIItem[] getOtherButtons() {
        return new GUIItem[0];
    }

    @Override
    public String getCurrentTitle() {
        return T.SHOPS+" >";
    }
}
