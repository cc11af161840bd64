package me.DorleTo.InsaneShops.slf4j;

/**
 * Creates named {@link Logger} instances.
 */
public interface ILoggerFactory {

    /**
     * Return an appropriate {@link Logger} instance by name.
     *
     * @param name the logger name
     * @return a Logger instance
     */
    public Logger getLogger(String name);
}
