package me.DorleTo.InsaneShops.base.scheduler;

/**
 * A repeating task. start does nothing while it runs; after stop it schedules the task again.
 */
public interface RecurringTask {

    void start();

    void stop();

}
