/*
 * Loads server-internal classes with Class.forName, building each full name from the server's
 * version package.
 */
package me.DorleTo.InsaneShops.tpl.titleAndActionbar;

import org.bukkit.Bukkit;

/**
 * Finds server internals whose package names carry the server version, e.g. v1_16_R3.
 */
public class Reflection {

    public static Class<?> getNMSClass(String name) {
        return getClass("net.minecraft.server." + getVersion() + "." + name);
    }

    public static Class<?> getCraftClass(String name) {
        return getClass("org.bukkit.craftbukkit." + getVersion() + "." + name);
    }

    /**
     * For a server class in org.bukkit.craftbukkit.v1_16_R3, splitting on dots gives v1_16_R3 at
     * index 3.
     */
    private static String getVersion() {
        // org.bukkit.craftbukkit.<version>.CraftServer
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    private static Class<?> getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is printed and yields null, so callers must check the result.
            e.printStackTrace();
            return null;
        }
    }
}
