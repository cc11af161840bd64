package me.DorleTo.InsaneShops.base.systemStorage;

import java.io.File;

import me.DorleTo.InsaneShops.base.TechPlugin;
import me.DorleTo.InsaneShops.base.fileconf.Configuration;
import me.DorleTo.InsaneShops.base.mysql.MySQLSettings;

/**
 * Reads and writes the MySQL credentials in MySQL.yml in the plugin folder.
 */
public class MySQLSettingsAdapter {

    private static final String FILE = "MySQL.yml";

    /**
     * @return the settings, or null (no MySQL) when the file or its Host is missing
     */
    public static MySQLSettings read(TechPlugin<?> plugin) {
        if (!new File(plugin.getPluginFolder(), FILE).exists())
            return null;

        Configuration cfg = SystemStorage.openConfiguration(plugin, FILE);
        if (cfg.get("Host") == null)
            return null;

        return new MySQLSettings(text(cfg, "Host"), text(cfg, "Port"), text(cfg, "Database"), text(cfg, "Username"), text(cfg, "Password"));
    }

    // Numbers such as "Port: 3306" come back as their text.
    private static String text(Configuration cfg, String key) {
        Object value = cfg.get(key);
        return value == null ? null : value.toString();
    }

    public static void write(TechPlugin<?> plugin, MySQLSettings settings) {
        Configuration cfg = SystemStorage.openConfiguration(plugin, FILE);
        cfg.set("Host", settings.getHost());
        cfg.set("Port", settings.getPort());
        cfg.set("Database", settings.getDatabase());
        cfg.set("Username", settings.getUsername());
        cfg.set("Password", settings.getPassword());
        cfg.save();
    }
}
