package me.DorleTo.InsaneShops.tpl.utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Turns a Location into "world;x;y;z" and back.
 */
public class LocationUtils {

    /**
     * A location without a world (not loaded) gets an empty world name, so a shop in an unloaded
     * world can still be deleted.
     */
    public static String serialize(Location location) {
        String world = location.getWorld() == null ? "" : location.getWorld().getName();
        return world + ";" + location.getX() + ";" + location.getY() + ";" + location.getZ();
    }

    /**
     * A world that is not loaded gives a Location whose world is null.
     */
    public static Location deserialize(String string) {
        String[] parts = string.split(";");
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
    }
}
