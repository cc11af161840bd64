// Stand-in for the Bukkit API (not the real server): the materials the plug-in and the server use.
package org.bukkit;

import java.util.Locale;

public enum Material {
    // Blocks
    AIR(true), STONE(true), DIRT(true), GRASS_BLOCK(true), COBBLESTONE(true), OAK_PLANKS(true),
    OAK_LOG(true), GLASS(true), SAND(true), CHEST(true), TRAPPED_CHEST(true), ENDER_CHEST(true),
    HOPPER(true), FURNACE(true), CRAFTING_TABLE(true), TNT(true), ANVIL(true), BOOKSHELF(true),
    COMMAND_BLOCK(true), EMERALD_BLOCK(true), REDSTONE_BLOCK(true), BARRIER(true),
    GRAY_STAINED_GLASS_PANE(true), GREEN_STAINED_GLASS_PANE(true), RED_STAINED_GLASS_PANE(true),
    WHITE_STAINED_GLASS_PANE(true), OAK_BUTTON(true), STONE_BUTTON(true), PLAYER_HEAD(true),
    OAK_SIGN(16, true),
    // Items
    DIAMOND, EMERALD, IRON_INGOT, GOLD_INGOT, COAL, APPLE, BREAD, STICK, BOOK, ARROW, COMPASS, CLOCK,
    NAME_TAG, NETHER_BRICK, PAPER, PRISMARINE_CRYSTALS, PRISMARINE_SHARD, WHEAT_SEEDS,
    ENDER_PEARL(16, false), EGG(16, false), SNOWBALL(16, false),
    DIAMOND_SWORD(1, false), DIAMOND_PICKAXE(1, false), BOW(1, false), WRITABLE_BOOK(1, false),
    GOLDEN_HORSE_ARMOR(1, false), CHEST_MINECART(1, false), HOPPER_MINECART(1, false);

    private final int maxStack;
    private final boolean block;

    Material() {
        this(64, false);
    }

    Material(boolean block) {
        this(64, block);
    }

    Material(int maxStack, boolean block) {
        this.maxStack = maxStack;
        this.block = block;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public boolean isBlock() {
        return block;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Material matchMaterial(String name) {
        String filtered = name.toUpperCase(Locale.ROOT);
        // The prefix is cut after upper-casing, so "MINECRAFT:stone" matches here as well; Bukkit
        // checks for the lower-case "minecraft:" before upper-casing.
        if (filtered.startsWith("MINECRAFT:")) filtered = filtered.substring(10);
        return getMaterial(filtered.replaceAll("\\s+", "_").replaceAll("\\W", ""));
    }
}
