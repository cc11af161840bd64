package me.DorleTo.InsaneShops.tpl.gui;

import org.bukkit.event.inventory.ClickType;

/**
 * The kind of click on a button. Q is the drop key.
 */
public enum ActionType {
    LEFT, RIGHT, SHIFT, Q, OTHER;

    public static ActionType fromClickType(ClickType clickType) {
        switch (clickType) {
            case LEFT:
                return LEFT;
            case RIGHT:
                return RIGHT;
            case SHIFT_LEFT:
            case SHIFT_RIGHT:
                return SHIFT;
            case DROP:
            case CONTROL_DROP:
                return Q;
            default:
                return OTHER;
        }
    }
}
