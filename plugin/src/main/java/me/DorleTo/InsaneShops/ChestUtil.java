/*
 * Plays the chest lid animation at a block through reflection on server internals. It gets the
 * world handle from the craft world, builds a block position from the location, reads the block
 * from that position's block state, and plays a block action there. Reflection failures are
 * printed and otherwise ignored.
 */
package me.DorleTo.InsaneShops;

import java.lang.reflect.InvocationTargetException;

import me.DorleTo.InsaneShops.tpl.titleAndActionbar.Reflection;

import org.bukkit.Location;

public class ChestUtil {

    private static Class<?> World = Reflection.getNMSClass("World");
    private static Class<?> CraftWorld = Reflection.getCraftClass("CraftWorld");
    private static Class<?> BlockPosition = Reflection.getNMSClass("BlockPosition");
    private static Class<?> IBlockData = Reflection.getNMSClass("IBlockData");
    private static Class<?> Block = Reflection.getNMSClass("Block");

    public static void setOpened(org.bukkit.block.Block block, boolean opened) {
        Location l = block.getLocation();

        try {
            Object nmsWorld = CraftWorld.getMethod("getHandle").invoke(l.getWorld());

            Object blockPos = BlockPosition.getConstructor(
                    double.class,
                    double.class,
                    double.class
            ).newInstance(l.getX(), l.getY(), l.getZ());

            Object nmsBlockState = World.getMethod("getType", BlockPosition).invoke(nmsWorld, blockPos);
            Object nmsBlock = IBlockData.getMethod("getBlock").invoke(nmsBlockState);

            // The final argument is 1 when opened and 0 otherwise; ShopAppearance calls this when
            // its open state flips and again on unload.
            World.getMethod("playBlockAction", BlockPosition, Block, int.class, int.class)
                    .invoke(nmsWorld, blockPos, nmsBlock, 1, opened ? 1 : 0);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException | InstantiationException e) {
            e.printStackTrace();
        }
    }

}
