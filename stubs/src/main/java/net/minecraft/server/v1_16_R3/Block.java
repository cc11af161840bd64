// Stand-in for Minecraft server internals (not the real server): a kind of block.
package net.minecraft.server.v1_16_R3;

import org.bukkit.Material;

public class Block {

    private final Material material;

    public Block(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }
}
