/*
 * A screen item made of a stack, a 1-based slot where 0 means the GUI picks the first free slot,
 * and an onEvent hook for clicks and swaps on it.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIButtonEvent;

import org.bukkit.inventory.ItemStack;

public abstract class GUIItem {

    private int slot;

    private ItemStack itemStack;

    public GUIItem(ItemStack item){
        this.slot = 0;

        this.itemStack = item;
    }

    public GUIItem(CustomItem item){
        this.slot = 0;

        // The stack is taken from the CustomItem once, at construction.
        this.itemStack = item.get();
    }

    public GUIItem(ItemStack item, int slot){
        this.itemStack = item;
        this.slot = slot;
    }

    public GUIItem(CustomItem item, int slot){
        this.itemStack = item.get();
        this.slot = slot;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public abstract void onEvent(GUIButtonEvent event);
}
