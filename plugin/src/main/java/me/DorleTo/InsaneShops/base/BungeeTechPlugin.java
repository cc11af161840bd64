/*
 * Adapts TechPlugin to a BungeeCord proxy: name, version and data folder come from the bootstrap
 * Plugin's description, while console output and tasks go through ProxyServer. onPlatformEnable
 * creates the BungeeScheduler that getScheduler returns, so getScheduler gives null until the
 * enable has run.
 */
package me.DorleTo.InsaneShops.base;

import java.io.File;

import me.DorleTo.InsaneShops.base.scheduler.BungeeScheduler;
import me.DorleTo.InsaneShops.base.scheduler.Scheduler;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Plugin;

/**
 * TechPlugin on a BungeeCord proxy. Fields are set in onPlatformEnable, never by initialisers: the
 * enable runs inside TechPlugin's constructor, before initialisers of this class would run.
 */
public abstract class BungeeTechPlugin extends TechPlugin<Plugin> {

    private BungeeScheduler scheduler;

    public BungeeTechPlugin(Plugin bootstrap) {
        super(bootstrap);
    }

    @Override
    protected void onPlatformEnable() {
        scheduler = new BungeeScheduler(getBootstrap());
    }

    @Override
    protected void onPlatformDisable() {
        // Cancels every proxy task registered under the bootstrap, which includes each task the
        // BungeeScheduler started, since it schedules under the same Plugin.
        ProxyServer.getInstance().getScheduler().cancel(getBootstrap());
    }


    @Override
    public String getName() {
        return getBootstrap().getDescription().getName();
    }

    @Override
    public String getVersion() {
        return getBootstrap().getDescription().getVersion();
    }

    @Override
    public File getPluginFolder() {
        return getBootstrap().getDataFolder();
    }

    @Override
    public File getServerFolder() {
        // getAbsoluteFile comes first so that a relative "plugins" folder still has a parent, e.g.
        // proxy/plugins gives proxy.
        return ProxyServer.getInstance().getPluginsFolder().getAbsoluteFile().getParentFile();
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    protected void sendConsole(String string) {
        // fromLegacy turns § colour codes into chat components.
        ProxyServer.getInstance().getConsole().sendMessage(TextComponent.fromLegacy(string));
    }
}
