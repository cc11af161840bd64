package me.DorleTo.InsaneShops.slf4j.spi;

import me.DorleTo.InsaneShops.slf4j.ILoggerFactory;

/**
 * Supplies the logger factory instance to bind to, along with that factory's class name as a
 * string.
 */
public interface LoggerFactoryBinder {
    /**
     * Return the instance of {@link ILoggerFactory} that the logger factory
     * should bind to.
     *
     * @return the instance of {@link ILoggerFactory} that the logger factory
     * should bind to.
     */
    ILoggerFactory getLoggerFactory();

    /**
     * The String form of the {@link ILoggerFactory} object that this
     * {@link LoggerFactoryBinder} instance is intended to return.
     *
     * @return the class name of the intended {@link ILoggerFactory} instance
     */
    String getLoggerFactoryClassStr();
}
