package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The player put the cursor item on an empty screen slot (1-based). The cursor is cleared only if
 * a handler asks for it.
 */
public class ImportEvent extends GUIEvent {

    private Player player;
    private ItemStack cursor;
    private int slot;
    private boolean clearCursor;

    public ImportEvent(Player player, ItemStack cursor, int slot) {
        this.player = player;
        this.cursor = cursor;
        this.slot = slot;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public int getSlot() {
        return slot;
    }

    public boolean willClearCursor() {
        return clearCursor;
    }

    public void setClearCursor(boolean clearCursor) {
        this.clearCursor = clearCursor;
    }
}
