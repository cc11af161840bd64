/*
 * Lets a player choose a money amount in a 45-slot window and hands the result to the subclass
 * through confirm(long). The amount and the selected step unit are mutable fields that all buttons
 * share. Decrease and increase move the amount by the current unit, and a Q-type click on either
 * one cycles the unit instead. The name tag button closes the window and opens a text prompt, and
 * its parsed answer replaces the amount. Button lore and the title are built from these fields
 * whenever items or the title are requested.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Tools;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.dialog.UserInput;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;

import org.bukkit.entity.Player;

public abstract class MoneySelection extends GUI {

    /**
     * These are the step sizes cycled by switchUnit, and selectedUnit indexes into this array.
     */
    private final int[] units = {1, 10, 100, 1000, 10000};
    private InsaneShops plugin;
    /**
     * The constructor stores the starting value as given, while the decrease button and the typed
     * input keep later values at 1 or more.
     */
    private long amount;
    private int selectedUnit;

    public MoneySelection(Player player, InsaneShops plugin, long amount) {
        super(player, plugin);
        this.plugin = plugin;
        this.amount = amount;

        openGUI();
    }

    /**
     * Receives the current amount when the emerald block is clicked, and any follow-up such as
     * closing the window is left to the subclass.
     */
    public abstract void confirm(long amount);

    @Override
    public void onEvent(GUIEvent guiEvent) {}

    @Override
    public int getCurrentSlots() {
        return 45;
    }

    @Override
    public String getCurrentTitle() {
        return T.PRICE_PER_ITEM+" > §a"+Tools.getNumberString(amount);
    }

    @Override
    public GUIItem[] getGUIItems() {
        Set<GUIItem> items = new HashSet<>();

        items.add(new ClickableGUIItem(decreaseButton(), 11) {
            @Override
            public void onClick(Player player, ActionType type) {
                // A Q-type click changes the step instead of the amount, and both buttons read the
                // same selectedUnit.
                if(type == ActionType.Q) {
                    switchUnit();
                    return;
                }

                amount -= units[selectedUnit];

                // The result is clamped to 1, so with amount 5 and unit 100, 5 - 100 = -95 becomes
                // 1.
                if(amount < 1)
                    amount = 1;
            }
        });

        items.add(new ClickableGUIItem(typeIn(), 14) {
            @Override
            public void onClick(Player player, ActionType type) {
                player.closeInventory();
                new UserInput(player, plugin, "§b§l"+T.PRICE, T.GUI_MONEYSELECTOR_TYPEIN.toString()) {
                    @Override
                    public boolean onResult(String s) {
                        try{
                            // Long.valueOf accepts signed whole numbers, and zero or negative
                            // values are raised to 1. Unparseable text throws and keeps the
                            // previous amount.
                            amount = Long.valueOf(s);
                            if(amount <= 0)
                                amount = 1;
                        }catch (NumberFormatException ignored){

                        }

                        // The window reopens in every case, including after invalid input.
                        MoneySelection.this.openGUI();
                        return true;
                    }
                };
            }
        });

        items.add(new ClickableGUIItem(increaseButton(), 17) {
            @Override
            public void onClick(Player player, ActionType type) {
                if(type == ActionType.Q) {
                    switchUnit();
                    return;
                }

                // For example, with unit 10 selected, 995 becomes 1005.
                amount += units[selectedUnit];
            }
        });

        items.add(new ClickableGUIItem(confirm(), 32) {
            @Override
            public void onClick(Player player, ActionType type) {
                confirm(amount);
            }
        });

        // Items sit in a HashSet, so the array order is not fixed, and each item's position comes
        // from the slot number passed to it.
        return items.toArray(new GUIItem[0]);
    }

    public CustomItem typeIn(){
        return new CustomItem(XMaterial.NAME_TAG)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.TYPEIN.toString()).getCurrentFrame())
                .lore(T.GUI_MONEYSELECTOR_TYPEIN_ACTION.toString());
    }

    public CustomItem increaseButton(){
        int unit = units[selectedUnit];

        CustomItem item = new CustomItem(XMaterial.GOLD_INGOT)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.INCREASE.toString()).getCurrentFrame())
                .lore(
                        T.GUI_MONEYSELECTOR_INCREASE_ACTION.get().options().vars(Tools.getNumberString(unit)).get(),
                        T.GUI_MONEYSELECTOR_SWITCHUNIT.toString(),
                        "",
                        "§7"+T.UNITS+":"
                );

        // Lists every unit separated by grey bars, with the selected one in yellow and the rest in
        // white, so with index 2 selected, 100 stands out.
        item.appendLore(Arrays.stream(units).mapToObj((u) -> (u == unit ? "§e" : "§f") + Tools.getNumberString(u)).collect(Collectors.joining("§7 | ")));

        return item;
    }

    public CustomItem decreaseButton(){
        int unit = units[selectedUnit];

        CustomItem item = new CustomItem(XMaterial.NETHER_BRICK)
                .name(new WaveEffect("§e§l", "§f§l", 3, T.DECREASE.toString()).getCurrentFrame())
                .lore(
                        T.GUI_MONEYSELECTOR_DECREASE_ACTION.get().options().vars(Tools.getNumberString(unit)).get(),
                        T.GUI_MONEYSELECTOR_SWITCHUNIT.toString(),
                        "",
                        "§7"+T.UNITS+":"
                );

        // This is the same unit strip as on the increase button, since both read the shared
        // selectedUnit.
        item.appendLore(Arrays.stream(units).mapToObj((u) -> (u == unit ? "§e" : "§f") + Tools.getNumberString(u)).collect(Collectors.joining("§7 | ")));

        return item;
    }

    public CustomItem confirm(){
        return new CustomItem(XMaterial.EMERALD_BLOCK)
                .name(new WaveEffect("§a§l", "§f§l", 3, T.CONFIRM.toString()).getCurrentFrame())
                .lore(T.GUI_MONEYSELECTOR_CONFIRM_ACTION.toString());
    }

    /**
     * Advances to the next unit and wraps past the last index, so index 4 (10000) goes back to 0
     * (1).
     */
    public void switchUnit(){
        selectedUnit++;
        if(selectedUnit == units.length)
            selectedUnit = 0;
    }
}
