/*
 * Maps Scheduler onto the Bukkit scheduler, whose delays are already counted in ticks, so values
 * pass through unchanged. Recurring tasks keep their BukkitTask handle so stop can cancel it and
 * start can restart it.
 */
package me.DorleTo.InsaneShops.base.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class SpigotScheduler implements Scheduler {

    private Plugin plugin;

    public SpigotScheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run(Runnable runnable) {
        // Runs on the main server thread at the next tick.
        Bukkit.getScheduler().runTask(plugin, runnable);
    }

    @Override
    public void runAsync(Runnable runnable) {
        // Runs off the main thread.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, runnable);
    }

    @Override
    public void runTaskLater(Runnable runnable, long ticks) {
        Bukkit.getScheduler().runTaskLater(plugin, runnable, ticks);
    }

    @Override
    public RecurringTask runTaskTimer(Runnable runnable, long delay, long period) {
        RecurringTask task = new RecurringTask() {
            private BukkitTask bukkitTask;

            @Override
            public void start() {
                // Guards against scheduling twice while the task is already running.
                if(bukkitTask == null)
                    bukkitTask = Bukkit.getScheduler().runTaskTimer(plugin, runnable, delay, period);
            }

            @Override
            public void stop() {
                if(bukkitTask != null){
                    bukkitTask.cancel();
                    // Nulling the handle lets start schedule the task anew.
                    bukkitTask = null;
                }
            }
        };
        // Returned already running, per the Scheduler contract.
        task.start();
        return task;
    }
}
