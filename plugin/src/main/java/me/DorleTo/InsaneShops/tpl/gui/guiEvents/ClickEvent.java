package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

import me.DorleTo.InsaneShops.tpl.gui.ActionType;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A button clicked with an empty cursor. The cursor set here is put on the player's cursor.
 */
public class ClickEvent extends GUIButtonEvent {

    private Player player;
    private ActionType actionType;
    private ItemStack cursor;

    public ClickEvent(Player player, ActionType actionType, ItemStack cursor) {
        this.player = player;
        this.actionType = actionType;
        this.cursor = cursor;
    }

    public Player getPlayer() {
        return player;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
