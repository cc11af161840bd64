/*
 * Turns GUIItem's general button events into a single onClick(player, action) call, so buttons
 * such as the settings entries only implement that one method.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import me.DorleTo.InsaneShops.tpl.gui.guiEvents.ClickEvent;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIButtonEvent;

import org.bukkit.entity.Player;

/**
 * A button that reacts to clicks only; other button events are ignored.
 */
public abstract class ClickableGUIItem extends GUIItem {

    public ClickableGUIItem(CustomItem item) {
        super(item);
    }

    public ClickableGUIItem(CustomItem item, int slot) {
        super(item, slot);
    }

    @Override
    public void onEvent(GUIButtonEvent event) {
        // Any other button event, such as an ItemSwapEvent, falls through and does nothing.
        if(event instanceof ClickEvent) {
            ClickEvent clickEvent = (ClickEvent) event;
            onClick(clickEvent.getPlayer(), clickEvent.getActionType());
        }
    }

    public abstract void onClick(Player player, ActionType type);
}
