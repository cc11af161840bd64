// Stand-in for the Bukkit API (not the real server): the handlers of one event class, kept in
// priority order.
package org.bukkit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {

    private static final List<HandlerList> allLists = new CopyOnWriteArrayList<>();

    private final List<RegisteredListener> handlers = new CopyOnWriteArrayList<>();

    public HandlerList() {
        allLists.add(this);
    }

    /**
     * Adds after every handler of the same or an earlier priority.
     */
    public synchronized void register(RegisteredListener listener) {
        int i = 0;
        while (i < handlers.size() && handlers.get(i).getPriority().compareTo(listener.getPriority()) <= 0) i++;
        handlers.add(i, listener);
    }

    public synchronized void unregister(Listener listener) {
        handlers.removeIf(h -> h.getListener() == listener);
    }

    public synchronized void unregister(Plugin plugin) {
        handlers.removeIf(h -> h.getPlugin() == plugin);
    }

    /**
     * A snapshot, so handlers may register and unregister while an event is dispatched.
     */
    public RegisteredListener[] getRegisteredListeners() {
        return handlers.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll(Listener listener) {
        allLists.forEach(list -> list.unregister(listener));
    }

    public static void unregisterAll(Plugin plugin) {
        allLists.forEach(list -> list.unregister(plugin));
    }
}
