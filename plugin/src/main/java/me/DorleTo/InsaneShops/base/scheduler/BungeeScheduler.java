/*
 * Maps Scheduler onto the proxy's scheduler by turning ticks into milliseconds at 50 each. Each
 * recurring task keeps its ScheduledTask handle, so stop can cancel it and start can schedule it
 * again.
 */
package me.DorleTo.InsaneShops.base.scheduler;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.scheduler.ScheduledTask;

/**
 * BungeeCord has no main thread, so every task runs asynchronously; a tick is 50 ms.
 */
public class BungeeScheduler implements Scheduler {

    private Plugin plugin;

    public BungeeScheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run(Runnable runnable) {
        // run and runAsync behave identically here.
        runAsync(runnable);
    }

    @Override
    public void runAsync(Runnable runnable) {
        ProxyServer.getInstance().getScheduler().runAsync(plugin, runnable);
    }

    @Override
    public void runTaskLater(Runnable runnable, long ticks) {
        // 20 ticks give 1000 ms.
        ProxyServer.getInstance().getScheduler().schedule(plugin, runnable, ticks * 50, TimeUnit.MILLISECONDS);
    }

    @Override
    public RecurringTask runTaskTimer(Runnable runnable, long delay, long period) {
        RecurringTask task = new RecurringTask() {
            private ScheduledTask scheduledTask;

            @Override
            public void start() {
                // The null check stops a second start from scheduling a duplicate while the task
                // runs.
                if(scheduledTask == null)
                    scheduledTask = ProxyServer.getInstance().getScheduler()
                            .schedule(plugin, runnable, delay * 50, period * 50, TimeUnit.MILLISECONDS);
            }

            @Override
            public void stop() {
                if(scheduledTask != null){
                    scheduledTask.cancel();
                    // Clearing the handle is what lets a later start schedule again.
                    scheduledTask = null;
                }
            }
        };
        // Started before it is returned, as Scheduler.runTaskTimer requires.
        task.start();
        return task;
    }
}
