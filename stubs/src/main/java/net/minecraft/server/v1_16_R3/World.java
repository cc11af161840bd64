// Stand-in for Minecraft server internals (not the real server): the internal side of a CraftWorld.
package net.minecraft.server.v1_16_R3;

import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

public class World {

    private final CraftWorld world;

    public World(CraftWorld world) {
        this.world = world;
    }

    public IBlockData getType(BlockPosition pos) {
        return new IBlockData(new Block(world.getBlockType(pos.getX(), pos.getY(), pos.getZ())));
    }

    /**
     * Action 1 is a chest's viewer count: more than 0 shows its lid open.
     */
    public void playBlockAction(BlockPosition pos, Block block, int action, int param) {
        if (action == 1) world.setLidOpen(pos, param > 0);
    }
}
