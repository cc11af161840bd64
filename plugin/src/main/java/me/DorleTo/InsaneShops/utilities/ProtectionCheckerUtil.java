package me.DorleTo.InsaneShops.utilities;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Asks protection plug-ins whether a player may build at a place.
 */
public class ProtectionCheckerUtil {

    /**
     * Fires a break event for the block; a protection plug-in that forbids it cancels the event.
     */
    public static boolean canBuild(Player player, Location location) {
        BlockBreakEvent event = new BlockBreakEvent(location.getBlock(), player);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }
}
