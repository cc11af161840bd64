/*
 * Syncs caches between servers through a messaging service, with sends delayed and merged. A
 * change only sets a due time one second ahead. The next fast update tick or player join after
 * that time sends the cache message. A received message runs the refresh tasks on the async
 * scheduler.
 */
package me.DorleTo.InsaneShops.tpl.storage.dynamic.cacheRefresher;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.messaging.MessagingListener;
import me.DorleTo.InsaneShops.base.messaging.SpigotMessagingService;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.CacheRefresher;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SpigotRemoteCacheRefresher extends CacheRefresher implements MessagingListener, Listener {

    private SpigotTechPlugin plugin;
    private SpigotMessagingService service;

    /**
     * Zero means nothing is queued; otherwise it is the millisecond time after which the message
     * may go out. Further signals just push it forward, so a burst of changes sends one message.
     */
    private long queuedRefreshTime;

    public SpigotRemoteCacheRefresher(SpigotTechPlugin plugin, SpigotMessagingService service) {
        this.plugin = plugin;
        this.service = service;

        service.register(this);

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @EventHandler
    public void refreshExecutor(UpdateEvent e) {
        if(e.getUpdateTime() != UpdateTime.FAST)
            return;

        refreshCacheIfNeeded();
    }

    @EventHandler
    public void login(PlayerJoinEvent e) {
        refreshCacheIfNeeded();
    }

    private void refreshCacheIfNeeded() {
        // The time is cleared only when send reports success, so a failed send is tried again on
        // the next tick or join.
        if(queuedRefreshTime != 0 && queuedRefreshTime < System.currentTimeMillis())
            if(service.send(plugin.getName() + "-Cache"))
                queuedRefreshTime = 0;
    }

    @Override
    public void onMessage(String value) {
        if(value.equals(plugin.getName() + "-Cache"))
            plugin.getScheduler().runAsync(() -> refresh());
    }

    @Override
    public void sendRefreshSignal() {
        queuedRefreshTime = System.currentTimeMillis() + 1000;
    }

}
