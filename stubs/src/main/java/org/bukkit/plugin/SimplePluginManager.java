// Stand-in for the Bukkit API (not the real server): dispatches events to @EventHandler methods in
// priority order and keeps the plug-ins and declared permissions.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class SimplePluginManager implements PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    /**
     * Registers every public @EventHandler method taking one event in that event class's HandlerList.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Unlike Bukkit, this stub accepts a disabled plug-in and scans only public methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            method.setAccessible(true);
            getHandlerList(method.getParameterTypes()[0])
                    .register(new RegisteredListener(listener, method, handler.priority(), plugin, handler.ignoreCancelled()));
        }
    }

    private static HandlerList getHandlerList(Class<?> eventClass) {
        try {
            return (HandlerList) eventClass.getMethod("getHandlerList").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No static getHandlerList in " + eventClass.getName(), e);
        }
    }

    @Override
    public void callEvent(Event event) {
        // Unlike Bukkit, this stub does not check that the event's sync or async flag matches the
        // calling thread.
        for (RegisteredListener listener : event.getHandlers().getRegisteredListeners())
            listener.callEvent(event);
    }

    /**
     * Stand-in: adds a loaded plug-in and the permissions its description declares.
     */
    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.getDescription().getPermissions().forEach(this::addPermission);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) return;
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable e) {
            System.err.println("Error occurred while enabling " + plugin.getName());
            e.printStackTrace();
        }
    }

    /**
     * Calls onDisable, then removes the plug-in's listeners and tasks.
     */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            System.err.println("Error occurred while disabling " + plugin.getName());
            e.printStackTrace();
        }
        // Unlike Bukkit, no disable event is fired, and services and channels stay registered.
        HandlerList.unregisterAll(plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }

    @Override
    public void addPermission(Permission perm) {
        // A duplicate name replaces the old entry here, whereas Bukkit throws instead.
        permissions.put(perm.getName(), perm);
    }

    @Override
    public Permission getPermission(String name) {
        return permissions.get(name);
    }
}
