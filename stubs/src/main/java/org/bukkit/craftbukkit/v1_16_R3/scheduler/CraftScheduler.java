// Stand-in for the Bukkit server (not the real server): runs plug-in tasks by tick.
package org.bukkit.craftbukkit.v1_16_R3.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Sync tasks run on the ticking thread; async tasks start on a pool thread at their tick, and
 * the tick waits for them, so a run is deterministic. A delay below 1 means the next tick.
 */
public class CraftScheduler implements BukkitScheduler {

    private final List<CraftTask> tasks = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "Async task");
        thread.setDaemon(true);
        return thread;
    });
    private long tick;
    private int lastId;

    private synchronized BukkitTask add(Plugin plugin, Runnable task, boolean async, long delay, long period) {
        CraftTask t = new CraftTask(++lastId, plugin, task, async, tick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    /** Runs the tasks due on the next tick. */
    public void tick() {
        List<CraftTask> due = new ArrayList<>();
        synchronized (this) {
            tick++;
            tasks.removeIf(CraftTask::isCancelled);
            for (CraftTask t : tasks) if (t.next <= tick) due.add(t);
        }
        List<Future<?>> running = new ArrayList<>();
        for (CraftTask t : due) {
            if (t.isCancelled()) continue;
            if (t.async) running.add(pool.submit(t::run));
            else t.run();
            synchronized (this) {
                if (t.period > 0) t.next = tick + t.period;
                else tasks.remove(t);
            }
        }
        for (Future<?> f : running) {
            try {
                f.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
    }

    /** Stops the pool threads. */
    public void shutdown() {
        pool.shutdownNow();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, false, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, false, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, false, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return add(plugin, task, true, 0, 0);
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        for (CraftTask t : tasks) if (t.plugin == plugin) t.cancel();
    }

    @Override
    public synchronized void cancelTask(int id) {
        for (CraftTask t : tasks) if (t.getTaskId() == id) t.cancel();
    }
}
