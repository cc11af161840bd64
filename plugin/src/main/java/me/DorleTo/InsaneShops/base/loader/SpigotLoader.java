package me.DorleTo.InsaneShops.base.loader;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The start named in plugin.yml. It only finds and builds the SpigotTechPlugin subclass.
 */
public class SpigotLoader extends JavaPlugin {

    private Loader loader;

    @Override
    public void onEnable() {
        this.loader = new Loader(this, SpigotTechPlugin.class, getClassLoader());
    }

    @Override
    public void onDisable() {
        this.loader.unload();
    }

}
