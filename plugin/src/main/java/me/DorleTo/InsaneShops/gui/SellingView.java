/*
 * Shows a 54-slot inventory where the opening player picks how many matching items from their own
 * inventory to sell to a shop, then sells them. The quantity is bounded by 64 and, through
 * hasQuantity and currentOrHighest, by what the player's inventory holds. The sell button only
 * acts when the shop's storage limit allows it, and its look shows whether the owner can pay. The
 * click handlers only change the quantity field, and getGUIItems rebuilds every item from it.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.HashSet;
import java.util.Set;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Outcome;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.NonInteractableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;

import org.bukkit.entity.Player;

public class SellingView extends GUI {

    private Player p;
    private InsaneShops plugin;
    private Shop shop;
    private int quantity;

    public SellingView(Player opener, InsaneShops plugin, Shop shop) {
        super(opener, plugin);

        this.p = opener;
        this.plugin = plugin;
        this.shop = shop;
        this.quantity = 1;

        openGUI();
    }

    @Override
    public void onEvent(GUIEvent guiEvent) {

    }

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        // The total uses the buy price, the amount the shop pays per item, e.g. 3 items at 2 show
        // moneyToString(6).
        return quantity != 1 ? T.SELL+" "+quantity+"x for "+ plugin.moneyToString(shop.getBuyPrice() * quantity) :  T.SELLING+" "+shop.getItemName();
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> guiItems = new HashSet<>();

        // The tabs appear only when the shop is selling; here the purchase tab is the live one and
        // opens a PurchaseView.
        if(shop.isSelling()) {
            guiItems.add(new ClickableGUIItem(Navigation.item(T.PURCHASING.get().toString(), XMaterial.CHEST_MINECART, false), 4) {

                @Override
                public void onClick(Player p, ActionType type) {
                    new PurchaseView(p, plugin, shop);
                }
            });

            guiItems.add(new NonInteractableGUIItem(Navigation.item(T.SELLING.get().toString(), XMaterial.HOPPER_MINECART, true), 6));
        }

        // The controls need the player to hold at least one matching item; otherwise the
        // no-sellable-items pane takes slot 32.
        if(hasQuantity(1)) {
            guiItems.add(new ClickableGUIItem(reduceQuantity(), 20) {

                @Override
                public void onClick(Player p, ActionType type) {
                    if(type == ActionType.LEFT)
                        quantity--;
                    if(type == ActionType.RIGHT)
                        quantity-=10;
                    if(quantity <= 0)
                        quantity = 1;
                }
            });

            guiItems.add(new NonInteractableGUIItem(shop.getItem().clone().amount(quantity), 23));

            guiItems.add(new ClickableGUIItem(increaseQuantity(), 26) {

                @Override
                public void onClick(Player p, ActionType type) {
                    if(type == ActionType.LEFT)
                        quantity++;
                    if(type == ActionType.RIGHT)
                        quantity+=10;
                    if(quantity > 64)
                        quantity = 64;
                    // After the cap of 64, currentOrHighest lowers the value to what the player
                    // holds, e.g. 20 right-clicked while holding 25 gives 30, then 25.
                    quantity = currentOrHighest(quantity);
                }
            });

            // This clamp comes after the reduce, preview and increase items are built, so those
            // show the value from the last click, while the checks and the sell button below use
            // the clamped one.
            quantity = currentOrHighest(quantity);

            // Admin shops always count as affordable; otherwise the owner's balance must cover buy
            // price times quantity, e.g. 5 items at 2 need 10.
            boolean canAfford = shop.isAdminShop() || plugin.getPaymentProcessor().getBalance(shop.getOwnerUUID()) >= shop.getBuyPrice() * quantity;
            int limit = plugin.MAX_STORE_LIMIT.get().toInt();
            // A limit of 0 means no cap; e.g. limit 100 with 95 stored and quantity 10 gives 105,
            // so there is no space.
            boolean hasSpace = shop.isAdminShop() || limit == 0 || (quantity + shop.getQuantity() <= limit);

            guiItems.add(new ClickableGUIItem(sell(canAfford, hasSpace), 41) {

                @Override
                public void onClick(Player player, ActionType type) {
                    // hasSpace is fixed when the items are built, while quantity is read at click
                    // time; canAfford is not checked here, and only SUCCESS closes the view and
                    // prints the message.
                    if(!hasSpace)
                        return;
                    if(shop.sell(player, quantity) == Outcome.SUCCESS){
                        player.closeInventory();
                        player.sendMessage("§7Successfully sold §e"+quantity+"x "+shop.getItemName()+" §7for §a"+plugin.moneyToString((shop.getBuyPrice() * quantity)));
                    }
                }
            });
        }else {
            guiItems.add(new NonInteractableGUIItem(outofitems(), 32));
        }

        return guiItems.toArray(new GUIItem[guiItems.size()]);
    }

    private CustomItem outofitems(){
        return new CustomItem(XMaterial.RED_STAINED_GLASS_PANE)
                .name(new WaveEffect("§c§l", "§7§l", 3, T.GUI_SHOP_NOSELLABLEITEMS_TITLE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOP_NOSELLABLEITEMS_EXPLANATION.get().options().asTextBlock(25, "§7"));
    }

    private CustomItem reduceQuantity() {
        CustomItem customItem = new CustomItem(XMaterial.PRISMARINE_CRYSTALS.orElse(XMaterial.OAK_BUTTON)).name(new WaveEffect("§b§l", "§f§l", 3, T.GUI_SHOP_REDUCE_TITLE.toString()).getCurrentFrame());

        if(quantity > 1) {
            customItem.appendLore(T.GUI_SHOP_REDUCE_LEFTACTION.toString());
        }else{
            customItem.appendLore(T.GUI_SHOP_REDUCE_LIMIT.toString());
        }

        if(quantity > 10) {
            customItem.appendLore(T.GUI_SHOP_REDUCE_RIGHTACTION.toString());
        }

        // Shows the payout through moneyToString, unlike the raw revenue on the sell button.
        customItem.appendLore("", "§7"+T.AMOUNT+": §a"+quantity, "§7"+T.YOU_WILL_RECEIVE+".. §e" + plugin.moneyToString(quantity*shop.getBuyPrice()));

        return customItem;
    }

    private CustomItem increaseQuantity() {
        CustomItem customItem = new CustomItem(XMaterial.PRISMARINE_SHARD.orElse(XMaterial.STONE_BUTTON)).name(new WaveEffect("§b§l", "§f§l", 3, T.GUI_SHOP_INCREASE_TITLE.toString()).getCurrentFrame());

        // The limits of the click handler: 64 and what the player holds.
        if(quantity < 64 && hasQuantity(quantity+1)) {
            customItem.appendLore(T.GUI_SHOP_INCREASE_LEFTACTION.toString());
        }else{
            customItem.appendLore(T.GUI_SHOP_INCREASE_LIMIT.toString());
        }

        if(quantity+10 <= 64 && hasQuantity(quantity+10)) {
            customItem.appendLore(T.GUI_SHOP_INCREASE_RIGHTACTION.toString());
        }

        customItem.appendLore("", "§7"+T.AMOUNT+": §a"+ quantity, "§7"+T.YOU_WILL_RECEIVE+".. §e" + plugin.moneyToString(quantity*shop.getBuyPrice()));

        return customItem;
    }

    private CustomItem sell(boolean canAfford, boolean hasSpace) {
        return new CustomItem(canAfford ? XMaterial.EMERALD_BLOCK : XMaterial.REDSTONE_BLOCK)
                .name(new WaveEffect(canAfford ? "§a§l" : "§c§l", "§f§l", 3, "Sell").getCurrentFrame())
                .lore(hasSpace ? (canAfford ? "§7Click to §asell" : "§7The seller cannot afford it") : "§7The shop has not enough space for that", "", "§7"+T.AMOUNT+": §e" + quantity, "§7" + T.REVENUE + ": §e" + quantity * shop.getBuyPrice());
    }

    private boolean hasQuantity(int quantity){
        // Counts matching items in the opener's inventory, not the clicking player's; the
        // parameter shadows the quantity field.
        return p.getInventory().containsAtLeast(shop.getItem().get(), quantity);
    }

    /**
     * Steps down one at a time until the player holds that many, e.g. asked for 10 while holding 7
     * it tries 9 and 8, then returns 7. In getGUIItems it runs only after hasQuantity(1) passed,
     * so there the result is at least 1.
     */
    public int currentOrHighest(int quantity){
        while(!hasQuantity(quantity))
            quantity--;
        return quantity;
    }
}
