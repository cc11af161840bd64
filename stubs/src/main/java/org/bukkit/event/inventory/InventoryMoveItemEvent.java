// Stand-in for the Bukkit API (not the real server): a hopper-like block moves an item between
// inventories.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Records an item moving between two inventories; a null item is accepted here, unlike Bukkit,
 * whose constructor rejects it, so getItem fails later on the clone.
 */
public class InventoryMoveItemEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final Inventory sourceInventory, destinationInventory;
    private final ItemStack itemStack;
    private final boolean didSourceInitiate;
    private boolean cancel;

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    public InventoryMoveItemEvent(Inventory sourceInventory, ItemStack itemStack, Inventory destinationInventory, boolean didSourceInitiate) {
        this.sourceInventory = sourceInventory;
        this.itemStack = itemStack;
        this.destinationInventory = destinationInventory;
        this.didSourceInitiate = didSourceInitiate;
    }

    public Inventory getSource() {
        return sourceInventory;
    }

    /** A copy of the item being moved. */
    public ItemStack getItem() {
        return itemStack.clone();
    }

    public Inventory getDestination() {
        return destinationInventory;
    }

    public Inventory getInitiator() {
        return didSourceInitiate ? sourceInventory : destinationInventory;
    }
}
