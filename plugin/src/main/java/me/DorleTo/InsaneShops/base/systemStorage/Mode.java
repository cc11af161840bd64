package me.DorleTo.InsaneShops.base.systemStorage;

/**
 * Where a setting lives: LOCAL always in the plugin's Settings.yml, GLOBAL_PREFERRED in the MySQL
 * settings table while a connection exists, else in Settings.yml too.
 */
public enum Mode {
    LOCAL,
    GLOBAL_PREFERRED
}
