package me.DorleTo.InsaneShops.slf4j.event;

/**
 * Implemented by anything that takes a complete LoggingEvent in one call.
 */
public interface LoggingEventAware {

    /**
     * Receives a {@link LoggingEvent}.
     *
     * @param event the logging event
     */
    public void log(LoggingEvent event);
}
