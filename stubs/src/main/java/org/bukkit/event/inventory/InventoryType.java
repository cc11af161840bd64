// Stand-in for the Bukkit API (not the real server): kinds of inventories and of their slots.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER, HOPPER, CRAFTING;

    public enum SlotType {
        CONTAINER, QUICKBAR, OUTSIDE
    }
}
