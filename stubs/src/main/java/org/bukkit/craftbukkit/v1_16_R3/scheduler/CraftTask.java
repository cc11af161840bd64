// Stand-in for the Bukkit server (not the real server): a scheduled task.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class CraftTask implements BukkitTask {

    final Plugin plugin;
    final Runnable runnable;
    final boolean async;
    /** Ticks between runs, or 0 for a task that runs once. */
    final long period;
    /** The tick on which it runs next. */
    long next;
    private final int id;
    private volatile boolean cancelled;

    CraftTask(int id, Plugin plugin, Runnable runnable, boolean async, long next, long period) {
        this.id = id;
        this.plugin = plugin;
        this.runnable = runnable;
        this.async = async;
        this.next = next;
        this.period = period;
    }

    /** Runs it; an exception is printed, not thrown. */
    void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            System.err.println("Task #" + id + " of " + plugin.getName() + " failed");
            t.printStackTrace();
        }
    }

    @Override
    public int getTaskId() {
        return id;
    }

    @Override
    public Plugin getOwner() {
        return plugin;
    }

    @Override
    public boolean isSync() {
        return !async;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
