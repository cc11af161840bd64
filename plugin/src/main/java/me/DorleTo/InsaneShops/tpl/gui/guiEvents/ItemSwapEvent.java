package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A button clicked while holding an item. The cursor is cleared only if a handler asks for it.
 */
public class ItemSwapEvent extends GUIButtonEvent {

    private Player player;
    private ItemStack cursor;
    private boolean cursorCleared;

    public ItemSwapEvent(Player player, ItemStack cursor) {
        this.player = player;
        this.cursor = cursor;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public boolean willCursorBeCleared() {
        return cursorCleared;
    }

    public void setCursorCleared(boolean cursorCleared) {
        this.cursorCleared = cursorCleared;
    }
}
