package me.DorleTo.InsaneShops.tpl.task;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired on the main thread every time the period of an UpdateTime has passed.
 */
public class UpdateEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final UpdateTime updateTime;

    public UpdateEvent(UpdateTime updateTime) {
        this.updateTime = updateTime;
    }

    public UpdateTime getUpdateTime() {
        return updateTime;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
