// Stand-in for the Bukkit API (not the real server): a chest block's state, holding its inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {

    public Chest(Block block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        return getBlock().getWorld().getChestInventory(getBlock());
    }
}
