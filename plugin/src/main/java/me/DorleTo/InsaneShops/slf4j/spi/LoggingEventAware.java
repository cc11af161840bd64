package me.DorleTo.InsaneShops.slf4j.spi;

import me.DorleTo.InsaneShops.slf4j.event.LoggingEvent;

/**
 * Loggers implementing this interface will be able to accept LoggingEvent
 * instances directly.
 */
public interface LoggingEventAware {

    /**
     * Log the event
     *
     * @param event the event to log
     */
    void log(LoggingEvent event);
}
