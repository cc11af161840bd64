package me.DorleTo.InsaneShops.base.fileconf;

import java.util.Set;

/**
 * A YAML file on either platform. getKeys lists every key, nested ones as dotted paths.
 */
public interface Configuration {

    Object get(String path);

    int getInt(String path);

    String getString(String path);

    boolean getBoolean(String path);

    Set<String> getKeys();

    boolean contains(String path);

    void set(String path, Object value);

    void save();
}
