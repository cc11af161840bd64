// Stand-in for Minecraft server internals (not the real server): the state of a block.
package net.minecraft.server.v1_16_R3;

public class IBlockData {

    private final Block block;

    public IBlockData(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
