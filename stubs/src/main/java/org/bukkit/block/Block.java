// Stand-in for the Bukkit API (not the real server): one block position in a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.getBlockType(x, y, z);
    }

    public void setType(Material type) {
        world.setBlockType(x, y, z, type);
    }

    public BlockState getState() {
        Material type = getType();
        return type == Material.CHEST || type == Material.TRAPPED_CHEST ? new Chest(this) : new BlockState(this);
    }

    /**
     * Drops the block as an item, and a chest's contents with it, then turns it into air.
     */
    public boolean breakNaturally() {
        Material type = getType();
        if (type == Material.AIR) return false;

        Location center = getLocation().add(0.5, 0.5, 0.5);
        if (getState() instanceof Chest) {
            for (ItemStack item : world.getChestInventory(this).getContents())
                if (item != null) world.dropItem(center, item);
        }
        // The drop is always one item of the block's own material; in the game the drops follow
        // the block's loot table, so broken glass, for one, drops nothing.
        world.dropItem(center, new ItemStack(type));
        setType(Material.AIR);
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Block)) return false;
        Block o = (Block) obj;
        return world.equals(o.world) && x == o.x && y == o.y && z == o.z;
    }

    @Override
    public int hashCode() {
        return (((world.hashCode() * 31) + x) * 31 + y) * 31 + z;
    }
}
