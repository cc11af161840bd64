/*
 * Lets a player choose how many of an item to stock a new shop with, then hands off to a price
 * picker that creates the shop. The amount lives in quantity, which starts at the item's stack
 * size. The minus and plus buttons only change that field, and getGUIItems and getCurrentTitle
 * build the buttons, the display item and the title from it each time they run. Continuing opens
 * MoneySelection, whose confirm re-checks the inventory, registers the shop through plugin.newShop
 * and takes the items from the player.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.HashSet;
import java.util.Set;

import me.DorleTo.InsaneShops.InsaneShops;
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

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShopCreationInterface extends GUI {

    private Player p;
    private InsaneShops plugin;
    private Location location;

    /**
     * Template stack for the shop; its amount seeds quantity and is compared with quantity for the
     * title.
     */
    private ItemStack item;

    /**
     * Number of items to put into the shop. The minus button stops at 1, and the plus button is
     * shown only while the inventory holds at least one more matching item.
     */
    private int quantity;

    public ShopCreationInterface(Player p, InsaneShops plugin, Location location, ItemStack item) {
        super(p, plugin);
        this.p = p;
        this.plugin = plugin;
        this.location = location;
        this.item = item;
        this.quantity = item.getAmount();

        openGUI();
    }

    @Override
    public void onEvent(GUIEvent guiEvent) {

    }

    @Override
    public int getCurrentSlots() {
        return 9*5;
    }

    @Override
    public String getCurrentTitle() {
        // The title shows the chosen amount only once it differs from the stack size, e.g. a stack
        // of 16 reduced to 12 shows 12, while an untouched 16 uses the plain title.
        return item.getAmount() != quantity ? T.GUI_SHOPCREATION_TITLEWITHAMOUNT.get().options().vars(quantity + "").get() : T.GUI_SHOPCREATION_TITLE.get().toString();
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> items = new HashSet<>();

        // Display copy on slot 14, between the buttons on 12 and 16; it is cloned so that setting
        // its amount to quantity leaves the template alone.
        items.add(new NonInteractableGUIItem(new CustomItem(item.clone(), false).amount(quantity), 14));

        if(quantity != 1)
            items.add(new ClickableGUIItem(reduceQuantity(), 12) {
                @Override
                public void onClick(Player player, ActionType actionType) {
                   quantity--;
                }
            });
        else
            items.add(new NonInteractableGUIItem(blank(T.DECREASE.toString()), 12));

        // The plus button needs quantity + 1 matching items in the inventory, e.g. with 20 in the
        // inventory it turns into the disabled pane at quantity 20.
        if(p.getInventory().containsAtLeast(item, quantity + 1))
            items.add(new ClickableGUIItem(increaseQuantity(), 16) {
                @Override
                public void onClick(Player player, ActionType actionType) {
                    quantity++;
                }
            });
        else
            items.add(new NonInteractableGUIItem(blank(T.INCREASE.toString()), 16));

        // Continue button on slot 32, the sixth column of the fourth row.
        items.add(new ClickableGUIItem(continueButton(), 9*3+5) {
            @Override
            public void onClick(Player p, ActionType actionType) {
                new MoneySelection(p, plugin, 10) {
                    @Override
                    public void confirm(long value) {
                        // The inventory may have changed while the price was being chosen, so the
                        // check is repeated and the menu just closes when fewer than quantity
                        // items remain.
                        if(!p.getInventory().containsAtLeast(item, quantity)) {
                            p.closeInventory();
                            return;
                        }

                        // The local name shadows the field, hence the qualified
                        // ShopCreationInterface.this.item; the shop gets a single-item template
                        // and the stock count is passed separately as quantity.
                        CustomItem item = new CustomItem(ShopCreationInterface.this.item, false).amount(1);

                        plugin.newShop(item.clone(), quantity, value, p, location);


                        // Items are removed through a fresh clone set to quantity, so the template
                        // keeps its own amount.
                        ItemStack stack = ShopCreationInterface.this.item.clone();
                        stack.setAmount(quantity);

                        p.getInventory().removeItem(stack);

                        p.closeInventory();
                    }
                };
            }
        });

        return items.toArray(new GUIItem[items.size()]);
    }

    private CustomItem reduceQuantity() {
        return new CustomItem(XMaterial.PRISMARINE_CRYSTALS.orElse(XMaterial.OAK_BUTTON))
                .name(new WaveEffect("§b§l", "§f§l", 3, T.DECREASE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOPCREATION_REDUCE_ACTION.toString(), "", "§7" + T.AMOUNT + ": §e" + quantity);
    }

    private CustomItem increaseQuantity() {
        return new CustomItem(XMaterial.PRISMARINE_SHARD.orElse(XMaterial.STONE_BUTTON))
                .name(new WaveEffect("§b§l", "§f§l", 3, T.INCREASE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOPCREATION_INCREASE_ACTION.toString(), "", "§7" + T.AMOUNT + ": §e" + quantity);
    }

    private CustomItem blank(String name) {
        return new CustomItem(XMaterial.RED_STAINED_GLASS_PANE)
                .name(new WaveEffect("§c§l", "§f§l", 3, name).getCurrentFrame())
                .lore(T.GUI_SHOPCREATION_UNAVAILABLE_EXPLANATION.toString());
    }

    private CustomItem continueButton() {
        return new CustomItem(XMaterial.EMERALD_BLOCK)
                .name(new WaveEffect("§a§l", "§f§l", 3, T.CONTINUE.toString()).getCurrentFrame())
                .lore(T.GUI_SHOPCREATION_CONTINUE_EXPLANATION.toString());
    }
}
