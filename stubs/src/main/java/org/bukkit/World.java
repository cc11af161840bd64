// Stand-in for the Bukkit API (not the real server): a world of blocks and entities.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

public interface World {

    String getName();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Item dropItem(Location location, ItemStack item);

    /** Spawns the entity after handing it to the function, before its spawn event is fired. */
    <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function);

    List<Entity> getEntities();

    /** Stand-in: the stored type of a block (AIR where nothing is stored). */
    Material getBlockType(int x, int y, int z);

    /** Stand-in: stores the type of a block. */
    void setBlockType(int x, int y, int z, Material type);

    /** Stand-in: the inventory kept for a chest block. */
    Inventory getChestInventory(Block block);
}
