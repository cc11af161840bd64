/*
 * Lets fluent logging chains run without effect. Each builder step returns the one static
 * instance, and each log overload ignores its arguments. Supplier arguments are never invoked, so
 * no message or value is ever computed.
 */
package me.DorleTo.InsaneShops.slf4j.spi;

import java.util.function.Supplier;

import me.DorleTo.InsaneShops.slf4j.Marker;

/**
 * A no-operation logging event builder. Every method does nothing and returns
 * the shared instance, which can be reused indefinitely.
 */
public class NOPLoggingEventBuilder implements LoggingEventBuilder {

    /**
     * Created once when the class loads. Sharing it is possible because the builder keeps no
     * fields at all.
     */
    static final NOPLoggingEventBuilder SINGLETON = new NOPLoggingEventBuilder();

    /**
     * The return type is the interface, so callers never depend on this class directly.
     */
    public static LoggingEventBuilder singleton() {
        return SINGLETON;
    }

    @Override
    public LoggingEventBuilder addMarker(Marker marker) {
        return singleton();
    }

    @Override
    public LoggingEventBuilder addArgument(Object p) {
        return singleton();
    }

    /**
     * The supplier is dropped without being called, so any cost of producing the argument is
     * skipped.
     */
    @Override
    public LoggingEventBuilder addArgument(Supplier<Object> objectSupplier) {
        return singleton();
    }

    @Override
    public LoggingEventBuilder addKeyValue(String key, Object value) {
        return singleton();
    }

    @Override
    public LoggingEventBuilder addKeyValue(String key, Supplier<Object> valueSupplier) {
        return singleton();
    }

    @Override
    public LoggingEventBuilder setCause(Throwable cause) {
        return singleton();
    }

    @Override
    public void log(String msg) {
        // NOP
    }

    /**
     * The message supplier is never called, so building the string costs nothing here.
     */
    @Override
    public void log(Supplier<String> msgSupplier) {
        // NOP
    }

    @Override
    public void log(String msg, Object arg) {
        // NOP
    }

    @Override
    public void log(String msg, Object arg0, Object arg1) {
        // NOP
    }

    @Override
    public void log(String msg, Object... args) {
        // NOP
    }

}
