// Stand-in for the Bukkit API (not the real server): a player drags the cursor's items over slots.
package org.bukkit.event.inventory;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends InventoryInteractEvent {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final ItemStack newCursor, oldCursor;
    private final Map<Integer, ItemStack> addedItems;

    /**
     * slots maps each raw slot dragged over to the item it would hold.
     */
    public InventoryDragEvent(InventoryView what, ItemStack newCursor, ItemStack oldCursor, boolean right, Map<Integer, ItemStack> slots) {
        super(what);
        this.newCursor = newCursor;
        this.oldCursor = oldCursor;
        this.addedItems = slots;
    }

    public Map<Integer, ItemStack> getNewItems() {
        return addedItems;
    }

    public Set<Integer> getRawSlots() {
        return addedItems.keySet();
    }

    public Set<Integer> getInventorySlots() {
        return addedItems.keySet().stream().map(getView()::convertSlot).collect(Collectors.toSet());
    }

    public ItemStack getCursor() {
        return newCursor;
    }

    public ItemStack getOldCursor() {
        return oldCursor;
    }
}
