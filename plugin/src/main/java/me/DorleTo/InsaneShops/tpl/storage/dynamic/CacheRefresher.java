package me.DorleTo.InsaneShops.tpl.storage.dynamic;

import java.util.ArrayList;
import java.util.List;

/**
 * The CacheRefresher is responsible to refresh, as the name suggests, caches if needed.
 * This allows you to refresh the cache if other servers (Bungee, etc) detect a cache change.
 */

public abstract class CacheRefresher {

    /**
     * Tasks run in the order added; each DynamicStorage adds one reload task in its constructor.
     */
    private List<Runnable> tasks = new ArrayList<>();

    /**
     * Adds a runnable to the task which runs on the refresher.
     * @param runnable
     */

    public void addTask(Runnable runnable) {
        tasks.add(runnable);
    }

    /**
     * This function is needed so that the DynamicStorage can send a refresh signal if a change on the data has been made.
     */

    public abstract void sendRefreshSignal();

    /**
     * The refresh method should be called when the cache needs to be updated
     */

    protected void refresh() {
        // Tasks run on the calling thread, and an exception from one stops the rest from running.
        tasks.stream().forEach(Runnable::run);
    }

}
