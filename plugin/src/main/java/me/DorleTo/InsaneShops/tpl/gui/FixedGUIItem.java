package me.DorleTo.InsaneShops.tpl.gui;

import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIButtonEvent;

import org.bukkit.inventory.ItemStack;

/**
 * A button of a FixedGUI. Its item is read again on every refresh, so it may change over time.
 */
public abstract class FixedGUIItem {

    /**
     * 1-based slot; 0 means no fixed slot.
     */
    private int slot;

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public abstract ItemStack getCurrentItem();

    public abstract void onEvent(GUIButtonEvent event);
}
