/*
 * Shows a 54-slot inventory where the opening player picks how many of a shop's item to buy, then
 * buys them. The constructor sets the quantity to 1 and opens the view. getGUIItems builds every
 * item from the current quantity and the shop's stock. The click handlers only change the quantity
 * field, so their labels change only when the items are built again. A once-per-second update
 * check closes the inventory when the shop is gone from the plugin's list.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.Arrays;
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
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

public class PurchaseView extends GUI {

    private Player p;
    private InsaneShops plugin;
    private Shop shop;
    /**
     * Number of items to buy; it starts at 1, the click handlers keep it between 1 and 64, and
     * getGUIItems clamps it to the stock.
     */
    private int quantity;

    public PurchaseView(Player opener, InsaneShops plugin, Shop shop) {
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
        // With quantity 1 the title names the item; otherwise it shows the total, e.g. 4 items at
        // sell price 3 give 4x for moneyToString(12).
        return quantity != 1 ? T.BUY+" "+quantity+"x "+T.FOR+" "+plugin.moneyToString(shop.getSellPrice() * quantity) :  T.PURCHASING+" "+shop.getItemName();
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> guiItems = new HashSet<>();

        // The tab pair in slots 4 and 6 appears only when the shop is buying; the purchase tab
        // does nothing here and the other opens a SellingView for the same shop.
        if(shop.isBuying()) {
            guiItems.add(new NonInteractableGUIItem(Navigation.item(T.PURCHASING.get().toString(), XMaterial.CHEST_MINECART, true), 4));

            guiItems.add(new ClickableGUIItem(Navigation.item(T.SELLING.get().toString(), XMaterial.HOPPER_MINECART, false), 6) {

                @Override
                public void onClick(Player p, ActionType type) {
                    new SellingView(p, plugin, shop);
                }
            });
        }

        // A stock of zero replaces all quantity and purchase controls with the out-of-stock pane
        // in slot 32.
        if(shop.getQuantity() != 0) {
            // The clamp runs on every rebuild because stock can drop between clicks. Every item
            // below, the affordability check and the purchase button use the clamped value.
            quantity = Math.min(quantity, shop.getQuantity());

            guiItems.add(new ClickableGUIItem(reduceQuantity(), 20) {

                @Override
                public void onClick(Player p, ActionType type) {
                    // Left click steps by 1 and right click by 10, and any result of 0 or less
                    // snaps back to 1, e.g. 5 right-clicked gives -5, then 1.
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
                    // The caps apply in order, 64 first and then stock: 60 right-clicked with
                    // stock 100 gives 70, then 64; 25 with stock 30 gives 35, then 30.
                    if(quantity > 64)
                        quantity = 64;
                    if(quantity > shop.getQuantity())
                        quantity = shop.getQuantity();
                }
            });

            // Compares the opener's balance with the total for the clamped quantity, e.g. 5 items
            // at 3 need 15; the result only chooses how the button looks.
            boolean canAfford = plugin.getPaymentProcessor().getBalance(p.getUniqueId()) >= shop.getSellPrice() * quantity;

            guiItems.add(new ClickableGUIItem(purchase(canAfford), 41) {

                @Override
                public void onClick(Player player, ActionType type) {
                    // Reads the quantity field at click time and calls purchase whether or not
                    // canAfford was true; any outcome other than NO_SPACE or SUCCESS leaves the
                    // view open with no message.
                    Outcome outcome = shop.purchase(player, quantity);

                    if (outcome == Outcome.NO_SPACE) {
                        player.closeInventory();
                        player.sendMessage(T.MESSAGE_BUY_INVFULL.get().options().vars(shop.getItemName()).get());
                    } else if (outcome == Outcome.SUCCESS) {
                        player.closeInventory();
                        player.sendMessage(T.MESSAGE_BUY_COMPLETED.get().options().vars(quantity + "", shop.getItemName(), plugin.moneyToString(shop.getSellPrice() * quantity)).get());
                    }
                }
            });
        }else {
            guiItems.add(new NonInteractableGUIItem(outofstock(), 32));
        }

        return guiItems.toArray(new GUIItem[guiItems.size()]);
    }

    private CustomItem outofstock(){
        // The owner's name is filled into the explanation, which asTextBlock turns into gray lore.
        return new CustomItem(XMaterial.RED_STAINED_GLASS_PANE)
                .name(new WaveEffect("§c§l", "§7§l", 3, T.GUI_SHOP_OUTOFSTOCK_TITLE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOP_OUTOFSTOCK_EXPLANATION.get().options().vars(shop.getOwnerName()).asTextBlock(25, "§7"));
    }

    private CustomItem reduceQuantity() {
        CustomItem customItem = new CustomItem(XMaterial.PRISMARINE_CRYSTALS.orElse(XMaterial.OAK_BUTTON)).name(new WaveEffect("§b§l", "§f§l", 3, T.GUI_SHOP_REDUCE_TITLE.toString()).getCurrentFrame());

        if(quantity > 1) {
            customItem.appendLore(T.GUI_SHOP_REDUCE_LEFTACTION.toString());
        }else{
            customItem.appendLore(T.GUI_SHOP_REDUCE_LIMIT.toString());
        }

        // The right-click hint shows only above 10, where a full step of 10 still leaves at least
        // 1, e.g. 11 goes to 1.
        if(quantity > 10) {
            customItem.appendLore(T.GUI_SHOP_REDUCE_RIGHTACTION.toString());
        }

        // The price line is the raw product of quantity and sell price, not passed through
        // moneyToString as in the title.
        customItem.appendLore("", "§7"+T.AMOUNT+": §a"+quantity, "§7"+T.PRICE+": §e" + (quantity*shop.getSellPrice()));

        return customItem;
    }

    private CustomItem increaseQuantity() {
        CustomItem customItem = new CustomItem(XMaterial.PRISMARINE_SHARD.orElse(XMaterial.STONE_BUTTON)).name(new WaveEffect("§b§l", "§f§l", 3, T.GUI_SHOP_INCREASE_TITLE.toString()).getCurrentFrame());

        // Matches the click handler's caps: the left hint shows only if one more item stays within
        // 64 and within the stock.
        if(quantity < 64 && quantity+1 <= shop.getQuantity()) {
            customItem.appendLore(T.GUI_SHOP_INCREASE_LEFTACTION.toString());
        }else{
            customItem.appendLore(T.GUI_SHOP_INCREASE_LIMIT.toString());
        }

        // The right-click hint shows only when a full step of 10 fits both caps, e.g. 50 with
        // stock 100 qualifies, while 58 does not (68 is over 64) even though a click still raises
        // it to 64.
        if(quantity+10 <= 64 && quantity+10 <= shop.getQuantity()) {
            customItem.appendLore(T.GUI_SHOP_INCREASE_RIGHTACTION.toString());
        }

        customItem.appendLore("", "§7"+T.AMOUNT+": §a"+ quantity, "§7"+T.PRICE+": §e" + (quantity*shop.getSellPrice()));

        return customItem;
    }

    private CustomItem purchase(boolean canAfford) {
        // canAfford picks emerald or redstone block, green or red name, and the action or no-funds
        // line; the amount and raw total follow.
        return new CustomItem(canAfford ? XMaterial.EMERALD_BLOCK : XMaterial.REDSTONE_BLOCK)
                .name(new WaveEffect(canAfford ? "§a§l" : "§c§l", "§f§l", 3, T.GUI_SHOP_PURCHASE_TITLE.toString()).getCurrentFrame())
                .lore(canAfford ? T.GUI_SHOP_PURCHASE_ACTION.toString() : T.GUI_SHOP_PURCHASE_NOFUNDS.toString(), "", "§7"+T.AMOUNT+": §e" + quantity, "§7" + T.PRICE + ": §e" + quantity * shop.getSellPrice());
    }

    @EventHandler
    public void checkIfDead(UpdateEvent e){
        if(e.getUpdateTime() != UpdateTime.SEC)
            return;

        // Closes the opener's inventory when no shop in the plugin's list has this shop's id, so
        // the view does not stay open for a removed shop.
        if(Arrays.stream(plugin.getShops()).filter(shop -> shop.getId() == this.shop.getId()).count() == 0)
            p.closeInventory();
    }
}
