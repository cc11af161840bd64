// Stand-in for the Bukkit API (not the real server): an open screen, its inventory above the
// player's own, and the item on the cursor.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {

    public static final int OUTSIDE = -999;

    private final Inventory top;
    private final HumanEntity player;
    private ItemStack cursor;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.title;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    /** An AIR stack, as plug-ins set to clear the cursor, leaves it empty (null). */
    public void setCursor(ItemStack item) {
        this.cursor = item == null || item.getType() == org.bukkit.Material.AIR ? null : item;
    }

    /**
     * Raw slots below the top inventory's size are the top's, the rest the player's; OUTSIDE is none.
     */
    public Inventory getInventory(int rawSlot) {
        return rawSlot == OUTSIDE ? null : rawSlot < top.getSize() ? top : getBottomInventory();
    }

    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }

    public ItemStack getItem(int rawSlot) {
        return rawSlot == OUTSIDE ? null : getInventory(rawSlot).getItem(convertSlot(rawSlot));
    }
}
