/*
 * Entry point that the BungeeCord proxy instantiates: onEnable hands this plugin, the
 * BungeeTechPlugin base class and its class loader to a Loader, and onDisable asks that same
 * Loader to unload.
 */
package me.DorleTo.InsaneShops.base.loader;

import me.DorleTo.InsaneShops.base.BungeeTechPlugin;

import net.md_5.bungee.api.plugin.Plugin;

public class BungeeLoader extends Plugin {

    private Loader loader;

    @Override
    public void onEnable() {
        this.loader = new Loader(this, BungeeTechPlugin.class, getClass().getClassLoader());
    }

    @Override
    public void onDisable() {
        this.loader.unload();
    }

}
