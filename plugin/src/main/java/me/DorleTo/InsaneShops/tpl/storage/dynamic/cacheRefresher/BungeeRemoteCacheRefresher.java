/*
 * Keeps DynamicStorage caches in step across a proxy network. A local change is sent as a message
 * named after the plugin plus "-Cache" and then runs the registered refresh tasks. The same
 * message arriving from the service takes that same path.
 */
package me.DorleTo.InsaneShops.tpl.storage.dynamic.cacheRefresher;

import me.DorleTo.InsaneShops.base.BungeeTechPlugin;
import me.DorleTo.InsaneShops.base.messaging.BungeeMessagingService;
import me.DorleTo.InsaneShops.base.messaging.MessagingListener;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.CacheRefresher;

public class BungeeRemoteCacheRefresher extends CacheRefresher implements MessagingListener {

    private BungeeTechPlugin plugin;
    private BungeeMessagingService service;

    public BungeeRemoteCacheRefresher(BungeeTechPlugin plugin, BungeeMessagingService service) {
        this.plugin = plugin;
        this.service = service;

        service.register(this);
    }

    @Override
    public void sendRefreshSignal() {
        service.send(plugin.getName() + "-Cache");
        onRefresh();
        refresh();
    }

    /**
     * An empty hook that runs on every signal, just before the refresh tasks; subclasses can
     * override it to react to a refresh.
     */
    public void onRefresh() {}

    @Override
    public void onMessage(String value) {
        if(value.equals(plugin.getName() + "-Cache"))
            sendRefreshSignal();
    }
}
