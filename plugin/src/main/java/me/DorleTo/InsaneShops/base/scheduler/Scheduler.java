package me.DorleTo.InsaneShops.base.scheduler;

/**
 * Runs tasks on the platform's scheduler. Times are in ticks (50 ms).
 */
public interface Scheduler {

    void run(Runnable runnable);

    void runAsync(Runnable runnable);

    void runTaskLater(Runnable runnable, long ticks);

    /**
     * Returns a task that is already running.
     */
    RecurringTask runTaskTimer(Runnable runnable, long delay, long period);

}
