package me.DorleTo.InsaneShops.base;

import java.io.File;

import me.DorleTo.InsaneShops.base.scheduler.Scheduler;
import me.DorleTo.InsaneShops.base.scheduler.SpigotScheduler;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;
import me.DorleTo.InsaneShops.tpl.translations.TBase;
import me.DorleTo.InsaneShops.tpl.translations.TranslationManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * TechPlugin on a Bukkit server. Fields are set in onPlatformEnable, never by initialisers: the
 * enable runs inside TechPlugin's constructor, before initialisers of this class would run.
 */
public abstract class SpigotTechPlugin extends TechPlugin<JavaPlugin> {

    private SpigotScheduler scheduler;
    private TranslationManager translationManager;
    private long ticks;

    public SpigotTechPlugin(JavaPlugin bootstrap) {
        super(bootstrap);
    }

    @Override
    protected void onPlatformEnable() {
        scheduler = new SpigotScheduler(getBootstrap());

        translationManager = new TranslationManager(this);
        translationManager.registerTranslationHolder(TBase.class);

        // Every tick, fires an UpdateEvent for each UpdateTime whose period divides the tick count.
        scheduler.runTaskTimer(() -> {
            ticks++;
            for(UpdateTime updateTime : UpdateTime.values())
                if(ticks % updateTime.getTicks() == 0)
                    Bukkit.getPluginManager().callEvent(new UpdateEvent(updateTime));
        }, 1, 1);
    }

    /**
     * A plug-in that stopped loading (no scheduler: the platform enable never ran) has nothing to
     * disable.
     */
    @Override
    public void disable() {
        if (scheduler != null)
            super.disable();
    }

    @Override
    protected void onPlatformDisable() {
        Bukkit.getScheduler().cancelTasks(getBootstrap());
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
        return Bukkit.getWorldContainer();
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    protected void sendConsole(String string) {
        Bukkit.getConsoleSender().sendMessage(string);
    }

    public TranslationManager getTranslationManager() {
        return translationManager;
    }
}
