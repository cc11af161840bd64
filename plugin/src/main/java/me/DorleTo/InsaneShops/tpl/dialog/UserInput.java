package me.DorleTo.InsaneShops.tpl.dialog;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.tpl.titleAndActionbar.ActionBar;
import me.DorleTo.InsaneShops.tpl.titleAndActionbar.Title;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Asks a player to type a line in chat. The line is not broadcast; it is handed to onResult on the
 * main thread. Returning true ends the input, false waits for another line. Quitting ends it.
 */
public abstract class UserInput implements Listener {

    private Player player;

    private SpigotTechPlugin plugin;

    public UserInput(Player player, SpigotTechPlugin plugin, String title, String subtitle) {
        this(player, plugin, title, subtitle, null);
    }

    public UserInput(Player player, SpigotTechPlugin plugin, String title, String subtitle, String actionBar) {
        this.player = player;
        this.plugin = plugin;

        // The chat line can only be typed with no screen open.
        player.closeInventory();

        Title.sendFullTitle(player, 10, 100, 10, title, subtitle);
        if(actionBar != null) new ActionBar(plugin).sendActionBar(player, actionBar);

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @EventHandler
    public void chat(AsyncPlayerChatEvent event) {
        if(!event.getPlayer().equals(player)) return;

        event.setCancelled(true);

        // Chat arrives off the main thread, so the result is handled on the next tick.
        String message = event.getMessage();
        plugin.getScheduler().run(() -> {
            if(onResult(message))
                HandlerList.unregisterAll(this);
        });
    }

    @EventHandler
    public void quit(PlayerQuitEvent event) {
        if(event.getPlayer().equals(player))
            HandlerList.unregisterAll(this);
    }

    public abstract boolean onResult(String result);
}
