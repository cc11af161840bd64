package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

import me.DorleTo.InsaneShops.tpl.gui.ActionType;

/**
 * A click with an empty cursor on an empty screen slot (1-based).
 */
public class EmptySlotClickEvent extends GUIEvent {

    private int slot;
    private ActionType actionType;

    public EmptySlotClickEvent(int slot, ActionType actionType) {
        this.slot = slot;
        this.actionType = actionType;
    }

    public int getSlot() {
        return slot;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
