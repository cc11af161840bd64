/*
 * Represents a material by its name alone. It resolves that name against the running server only
 * when parseMaterial or orElse is called. Because equality and hashing use the name, a value from
 * matchXMaterial equals the constant of the same name. This lets the two be compared or used as
 * map keys interchangeably.
 */
package me.DorleTo.InsaneShops.tpl;

import org.bukkit.Material;

/**
 * A material by its name. The constants are the ones the plug-in names; matchXMaterial gives one
 * for any material of the server, so it is a class rather than an enum listing every material.
 */
public class XMaterial {

    /**
     * Each constant holds only a name. It exists even where the server lacks that material, in
     * which case parseMaterial gives null.
     */
    public static final XMaterial ANVIL = new XMaterial("ANVIL");
    public static final XMaterial ARROW = new XMaterial("ARROW");
    public static final XMaterial BOOKSHELF = new XMaterial("BOOKSHELF");
    public static final XMaterial CHEST = new XMaterial("CHEST");
    public static final XMaterial CHEST_MINECART = new XMaterial("CHEST_MINECART");
    public static final XMaterial COMMAND_BLOCK = new XMaterial("COMMAND_BLOCK");
    public static final XMaterial COMPASS = new XMaterial("COMPASS");
    public static final XMaterial EMERALD_BLOCK = new XMaterial("EMERALD_BLOCK");
    public static final XMaterial GOLDEN_HORSE_ARMOR = new XMaterial("GOLDEN_HORSE_ARMOR");
    public static final XMaterial GOLD_INGOT = new XMaterial("GOLD_INGOT");
    public static final XMaterial GRAY_STAINED_GLASS_PANE = new XMaterial("GRAY_STAINED_GLASS_PANE");
    public static final XMaterial GREEN_STAINED_GLASS_PANE = new XMaterial("GREEN_STAINED_GLASS_PANE");
    public static final XMaterial HOPPER = new XMaterial("HOPPER");
    public static final XMaterial HOPPER_MINECART = new XMaterial("HOPPER_MINECART");
    public static final XMaterial NAME_TAG = new XMaterial("NAME_TAG");
    public static final XMaterial NETHER_BRICK = new XMaterial("NETHER_BRICK");
    public static final XMaterial OAK_BUTTON = new XMaterial("OAK_BUTTON");
    public static final XMaterial PAPER = new XMaterial("PAPER");
    public static final XMaterial PLAYER_HEAD = new XMaterial("PLAYER_HEAD");
    public static final XMaterial PRISMARINE_CRYSTALS = new XMaterial("PRISMARINE_CRYSTALS");
    public static final XMaterial PRISMARINE_SHARD = new XMaterial("PRISMARINE_SHARD");
    public static final XMaterial REDSTONE_BLOCK = new XMaterial("REDSTONE_BLOCK");
    public static final XMaterial RED_STAINED_GLASS_PANE = new XMaterial("RED_STAINED_GLASS_PANE");
    public static final XMaterial STONE = new XMaterial("STONE");
    public static final XMaterial STONE_BUTTON = new XMaterial("STONE_BUTTON");
    public static final XMaterial WHEAT_SEEDS = new XMaterial("WHEAT_SEEDS");

    /**
     * The name is the only state, and equals and hashCode rely on it.
     */
    private final String name;

    /**
     * The constructor is private, so instances come only from the constants and matchXMaterial.
     */
    private XMaterial(String name) {
        this.name = name;
    }

    public static XMaterial matchXMaterial(Material material) {
        // Makes a new object on each call, e.g. matchXMaterial(Material.STONE) equals STONE
        // because the names match.
        return new XMaterial(material.name());
    }

    /**
     * The server's material of this name, or null where the server has none.
     */
    public Material parseMaterial() {
        return Material.getMaterial(name);
    }

    /**
     * This material if the server has it, otherwise other.
     */
    public XMaterial orElse(XMaterial other) {
        // On a server without PLAYER_HEAD, PLAYER_HEAD.orElse(STONE) gives STONE; other is
        // returned without being checked itself.
        return parseMaterial() != null ? this : other;
    }

    public String name() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // The comparison is case-sensitive on the exact name.
        return o instanceof XMaterial && ((XMaterial) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Hashes the same name that equals compares, keeping the two consistent.
        return name.hashCode();
    }
}
