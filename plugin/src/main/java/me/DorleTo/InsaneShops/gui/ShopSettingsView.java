/*
 * Settings screen for one shop: its buttons set the sell and buy prices, open the stock and
 * transaction views, delete the shop, convert it to an admin shop or go back. Price changes go
 * through MoneySelection and reopen this view on confirm, and the stock and transaction views
 * reopen it through their onBack. Bottom-row buttons are gathered in insertion order and placed by
 * how many there are. Once a second, checkIfDead closes the screen when the shop is no longer
 * among the plugin's shops.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.Transaction;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.Common;
import me.DorleTo.InsaneShops.tpl.Tools;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;

public class ShopSettingsView extends GUI {

    private Player p;
    private InsaneShops plugin;
    private Shop shop;
    /**
     * Run by the bottom-row back button; null leaves that button out, as ShopView does when it
     * opens this screen.
     */
    private Callback<Player> back;

    public ShopSettingsView(Player p, InsaneShops plugin, Shop shop, Callback<Player> back) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.shop = shop;
        this.back = back;

        openGUI();
    }

    @Override
    public void onEvent(GUIEvent guiEvent) {

    }

    @Override
    public int getCurrentSlots() {
        return 9 * 6;
    }

    @Override
    public String getCurrentTitle() {
        return T.SHOP + " > " + shop.getItemName();
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> items = new HashSet<>();

        // Without the sellshop permission the buy button is left out, and the sell button moves
        // from slot 13 to slot 14 so it sits alone in the middle of the row.
        boolean canBuy = p.hasPermission("insaneshops.create.sellshop");

        items.add(new ClickableGUIItem(selling(), canBuy ? 9 + 4 : 9 + 5) {
            @Override
            public void onClick(Player p, ActionType actionType) {
                // Pressing Q sets the price to 0 and saves without opening a price picker; it is
                // only accepted while the shop both sells and buys, matching the Q hint that
                // selling() adds only in that case.
                if(shop.isSelling() && shop.isBuying() && actionType == ActionType.Q) {
                    shop.setSellPrice(0);
                    shop.save();
                    return;
                }

                // The picker starts at the current sell price; confirm saves the new price and
                // reopens this view.
                new MoneySelection(p, plugin, shop.getSellPrice()) {
                    @Override
                    public void confirm(long value) {
                        shop.setSellPrice(value);
                        shop.save();
                        ShopSettingsView.this.openGUI();
                    }
                };
            }
        });

        if(canBuy)
            items.add(new ClickableGUIItem(buying(), 9 + 6) {
                @Override
                public void onClick(Player p, ActionType actionType) {
                    // Same Q rule as the sell button, applied to the buy price.
                    if(shop.isBuying() && shop.isSelling() && actionType == ActionType.Q) {
                        shop.setBuyPrice(0);
                        shop.save();
                        return;
                    }

                    new MoneySelection(p, plugin, shop.getBuyPrice()) {
                        @Override
                        public void confirm(long value) {
                            shop.setBuyPrice(value);
                            shop.save();
                            ShopSettingsView.this.openGUI();
                        }
                    };
                }
            });

        // Only player shops get the stock button on slot 20.
        if(!shop.isAdminShop())
            items.add(new ClickableGUIItem(stock(), 20) {
                @Override
                public void onClick(Player p, ActionType actionType) {
                    new StockedItemView(p, plugin, shop) {
                        @Override
                        public void onBack() {
                            ShopSettingsView.this.openGUI();
                        }
                    };
                }
            });

        // Slot 26 is the last column of the third row.
        items.add(new ClickableGUIItem(transactions(), 2 * 9 + 8) {
            @Override
            public void onClick(Player p, ActionType actionType) {
                new TransactionsView(p, plugin, shop) {
                    @Override
                    public void onBack() {
                        ShopSettingsView.this.openGUI();
                    }
                };
            }
        });

        // Columns for the bottom-row buttons, chosen by how many there are: one button goes to
        // column 5, two go to 3 and 7, three go to 3, 5 and 7.
        int[][] slots = new int[][]{{5}, {3, 7}, {3, 5, 7}};

        // LinkedHashMap keeps insertion order, so delete always takes the first position, then the
        // admin conversion, then back. The delete entry is always added and at most three entries
        // are, so customItems.size() - 1 stays within 0 to 2 when indexing slots.
        LinkedHashMap<CustomItem, Callback<Player>> customItems = new LinkedHashMap<>();

        customItems.put(delete(shop.isAdminShop() || shop.getQuantity() == 0), p -> {
            // The condition is checked again at click time, so a disabled delete button does
            // nothing, and a button drawn before stock was added will not remove a stocked shop.
            if(shop.getQuantity() == 0 || shop.isAdminShop()) {
                shop.remove();
                p.closeInventory();
            }
        });

        // Offered only to admins on player shops; the callback converts the shop without reopening
        // or closing this screen.
        if(!shop.isAdminShop() && p.hasPermission("insaneshops.admin"))
            customItems.put(convertToAdminShop(), new Callback<Player>() {
                @Override
                public void run(Player p) {
                    shop.convertToAdminShop();
                }
            });

        if(this.back != null)
            customItems.put(Common.getBackButton(), this.back);

        int[] positions = slots[customItems.size() - 1];

        int i = 0;
        for(Map.Entry<CustomItem, Callback<Player>> pair : customItems.entrySet()) {
            final CustomItem item = pair.getKey();
            final Callback<Player> c = pair.getValue();

            // The row offset 4 * 9 puts these buttons on the fifth row; e.g. with three buttons
            // they land on slots 39, 41 and 43.
            items.add(new ClickableGUIItem(item, 4 * 9 + positions[i]) {
                @Override
                public void onClick(Player p, ActionType actionType) {
                    c.run(p);
                }
            });

            i++;
        }

        return items.toArray(new GUIItem[items.size()]);
    }

    public CustomItem convertToAdminShop() {
        return new CustomItem(XMaterial.GOLDEN_HORSE_ARMOR)
                .name(new WaveEffect("§6§l", "§7§l", 3, T.GUI_SHOPSETTINGS_CONVERTADMINSHOP_TITLE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOPSETTINGS_CONVERTADMINSHOP_ACTION.toString());
    }

    /**
     * Green pane while buying, grey otherwise; the left-click hint and the price are added only
     * while buying, and the Q hint only if the shop sells as well.
     */
    public CustomItem buying() {
        CustomItem item = new CustomItem(shop.isBuying() ? XMaterial.GREEN_STAINED_GLASS_PANE : XMaterial.GRAY_STAINED_GLASS_PANE)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.BUYING.get().toString()).getCurrentFrame());

        if(shop.isBuying()) {
            item.appendLore(T.GUI_SHOPSETTINGS_BUY_LEFTACTION.get().toString());
            if(shop.isSelling())
                item.appendLore(T.GUI_SHOPSETTINGS_BUY_QACTION.get().toString());
            item.appendLore("", T.GUI_SHOPSETTINGS_BUY_EXPLANATION.get().options().vars(plugin.moneyToString(shop.getBuyPrice())).get());
        }else{
            item.appendLore(T.GUI_SHOPSETTINGS_BUY_OTHERACTION.get().toString());
        }
        return item;
    }

    /**
     * Mirror of buying() for the sell side, with the Q hint shown only if the shop also buys.
     */
    public CustomItem selling() {
        CustomItem item = new CustomItem(shop.isSelling() ? XMaterial.GREEN_STAINED_GLASS_PANE : XMaterial.GRAY_STAINED_GLASS_PANE)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.SELLING.get().toString()).getCurrentFrame());

        if(shop.isSelling()){
            item.appendLore(T.GUI_SHOPSETTINGS_SELL_LEFTACTION.get().toString());
            if(shop.isBuying()) {
                item.appendLore(T.GUI_SHOPSETTINGS_SELL_QACTION.get().toString());
            }
            item.appendLore("", T.GUI_SHOPSETTINGS_SELL_EXPLANATION.get().options().vars(plugin.moneyToString(shop.getSellPrice())).get());
        }else{
            item.appendLore(T.GUI_SHOPSETTINGS_SELL_OTHERACTION.get().toString());
        }
        return item;
    }

    /**
     * Revenue if sold is quantity times sell price in long arithmetic, e.g. 128 items at 5 gives
     * 640.
     */
    public CustomItem stock() {
        return new CustomItem(XMaterial.PRISMARINE_CRYSTALS.orElse(XMaterial.WHEAT_SEEDS))
                .name(new WaveEffect("§e§l", "§7§l", 3, T.STOCKED_ITEMS.get().toString()).getCurrentFrame())
                .lore(T.GUI_SHOPSETTINGS_STOCK_ACTION.toString(), "", "§7" + T.QUANTITY + ": §a" + Tools.getNumberString(shop.getQuantity()) + " " + T.ITEMS, "",
                        T.GUI_SHOPSETTINGS_STOCK_REVENUE_IF_SOLD.toString(), "§e" + plugin.moneyToString(shop.getQuantity() * shop.getSellPrice())
                );
    }

    public CustomItem transactions() {
        // Sums getPaidMoney over every transaction; an empty array gives 0.
        long paidMoney = Arrays.stream(shop.getTransactions()).mapToLong(Transaction::getPaidMoney).sum();

        return new CustomItem(XMaterial.BOOKSHELF)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.TRANSACTIONS.get().toString()).getCurrentFrame())
                .lore(T.GUI_SHOPSETTINGS_TRANSACTIONS_ACTION.toString(), "", "§7" + T.AMOUNT + ": §e" + shop.getTransactions().length, "§7" + T.REVENUE + ": §a" + plugin.moneyToString(paidMoney));
    }

    /**
     * usable is true only for admin shops or an empty stock. Otherwise the button tells the player
     * to withdraw the stock first.
     */
    public CustomItem delete(boolean usable) {
        return new CustomItem(usable ? XMaterial.REDSTONE_BLOCK : XMaterial.RED_STAINED_GLASS_PANE)
                .name(new WaveEffect("§c§l", "§f§l", 3, T.GUI_SHOPSETTINGS_DELETE_TITLE.toString()).getCurrentFrame())
                .lore(usable ? T.GUI_SHOPSETTINGS_DELETE_ACTION.toString() : T.GUI_SHOPSETTINGS_DELETE_NEEDWITHDRAWING.toString());
    }

    @EventHandler
    public void checkIfDead(UpdateEvent e){
        // Only the once-per-second update is used; every other update time returns at once.
        if(e.getUpdateTime() != UpdateTime.SEC)
            return;

        // The shop counts as gone when no entry in plugin.getShops() has its id, e.g. after it was
        // deleted elsewhere, and then the viewer's inventory is closed.
        if(Arrays.stream(plugin.getShops()).filter(f -> f.getId() == shop.getId()).count() == 0)
            p.closeInventory();
    }
}
