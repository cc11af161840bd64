// Stand-in for the Bukkit API (not the real server): a dropped item stack lying in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {

    private ItemStack itemStack;
    private int pickupDelay = 10;

    public Item(Location location, ItemStack itemStack) {
        super(location);
        this.itemStack = itemStack.clone();
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public int getPickupDelay() {
        return pickupDelay;
    }

    public void setPickupDelay(int delay) {
        this.pickupDelay = delay;
    }
}
