package me.DorleTo.InsaneShops.tpl.gui.guiEvents;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A click outside the screen. The cursor item drops only if a handler asks for it.
 */
public class OutsideClickEvent extends GUIEvent {

    private Player player;
    private ItemStack cursor;
    private boolean dropItem;

    public OutsideClickEvent(Player player, ItemStack cursor) {
        this.player = player;
        this.cursor = cursor;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public boolean willDropItem() {
        return dropItem;
    }

    public void setDropItem(boolean dropItem) {
        this.dropItem = dropItem;
    }
}
