// Stand-in for the Bukkit API (not the real server): the enchantments, by their Bukkit names.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers each enchantment constant under its name as the constant is built. Because byName is
 * declared above the constants, the map exists before the first constructor call, so getByName and
 * values read one static map in declaration order.
 */
public class Enchantment {

    private static final Map<String, Enchantment> byName = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL"),
            PROTECTION_FIRE = new Enchantment("PROTECTION_FIRE"), PROTECTION_FALL = new Enchantment("PROTECTION_FALL"),
            PROTECTION_EXPLOSIONS = new Enchantment("PROTECTION_EXPLOSIONS"),
            PROTECTION_PROJECTILE = new Enchantment("PROTECTION_PROJECTILE"), OXYGEN = new Enchantment("OXYGEN"),
            WATER_WORKER = new Enchantment("WATER_WORKER"), THORNS = new Enchantment("THORNS"),
            DEPTH_STRIDER = new Enchantment("DEPTH_STRIDER"), FROST_WALKER = new Enchantment("FROST_WALKER"),
            BINDING_CURSE = new Enchantment("BINDING_CURSE"), DAMAGE_ALL = new Enchantment("DAMAGE_ALL"),
            DAMAGE_UNDEAD = new Enchantment("DAMAGE_UNDEAD"), DAMAGE_ARTHROPODS = new Enchantment("DAMAGE_ARTHROPODS"),
            KNOCKBACK = new Enchantment("KNOCKBACK"), FIRE_ASPECT = new Enchantment("FIRE_ASPECT"),
            LOOT_BONUS_MOBS = new Enchantment("LOOT_BONUS_MOBS"), SWEEPING_EDGE = new Enchantment("SWEEPING_EDGE"),
            DIG_SPEED = new Enchantment("DIG_SPEED"), SILK_TOUCH = new Enchantment("SILK_TOUCH"),
            DURABILITY = new Enchantment("DURABILITY"), LOOT_BONUS_BLOCKS = new Enchantment("LOOT_BONUS_BLOCKS"),
            ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE"), ARROW_KNOCKBACK = new Enchantment("ARROW_KNOCKBACK"),
            ARROW_FIRE = new Enchantment("ARROW_FIRE"), ARROW_INFINITE = new Enchantment("ARROW_INFINITE"),
            LUCK = new Enchantment("LUCK"), LURE = new Enchantment("LURE"), LOYALTY = new Enchantment("LOYALTY"),
            IMPALING = new Enchantment("IMPALING"), RIPTIDE = new Enchantment("RIPTIDE"),
            CHANNELING = new Enchantment("CHANNELING"), MULTISHOT = new Enchantment("MULTISHOT"),
            QUICK_CHARGE = new Enchantment("QUICK_CHARGE"), PIERCING = new Enchantment("PIERCING"),
            MENDING = new Enchantment("MENDING"), VANISHING_CURSE = new Enchantment("VANISHING_CURSE"),
            SOUL_SPEED = new Enchantment("SOUL_SPEED");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
        byName.put(name, this);
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return name == null ? null : byName.get(name);
    }

    public static Enchantment[] values() {
        return byName.values().toArray(new Enchantment[0]);
    }

    @Override
    public String toString() {
        // Gives only the name, unlike Bukkit, whose toString also shows the namespaced key.
        return "Enchantment[" + name + "]";
    }
}
