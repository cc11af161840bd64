/*
 * A display-only item: the GUI still cancels clicks on it, but click and swap events reach an
 * empty handler, so nothing else happens.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIButtonEvent;

import org.bukkit.inventory.ItemStack;

public class NonInteractableGUIItem extends GUIItem {
    public NonInteractableGUIItem(ItemStack item, int slot) {
        super(item, slot);
    }

    public NonInteractableGUIItem(CustomItem item, int slot) {
        super(item, slot);
    }

    public NonInteractableGUIItem(ItemStack item) {
        super(item);
    }

    public NonInteractableGUIItem(CustomItem item) {
        super(item);
    }

    @Override
    public void onEvent(GUIButtonEvent event) {
    }
}
