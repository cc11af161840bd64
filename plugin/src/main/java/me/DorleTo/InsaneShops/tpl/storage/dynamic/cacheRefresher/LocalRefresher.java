/*
 * Refreshes caches on a single server with no messaging. A change signal runs the registered
 * reload tasks at once. Each player login runs them as well, so data changed in the storage
 * outside the plugin is picked up before the player plays.
 */
package me.DorleTo.InsaneShops.tpl.storage.dynamic.cacheRefresher;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.CacheRefresher;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * The default CacheRefresher for all local implementations
 */

public class LocalRefresher extends CacheRefresher implements Listener {

    public LocalRefresher(SpigotTechPlugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @Override
    public void sendRefreshSignal() {
        refresh();
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void join(PlayerLoginEvent e) {
        sendRefreshSignal();
    }

}
