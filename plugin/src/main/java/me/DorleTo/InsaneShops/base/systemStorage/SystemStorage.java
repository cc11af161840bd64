package me.DorleTo.InsaneShops.base.systemStorage;

import java.io.File;

import me.DorleTo.InsaneShops.base.BungeeTechPlugin;
import me.DorleTo.InsaneShops.base.TechPlugin;
import me.DorleTo.InsaneShops.base.fileconf.Configuration;
import me.DorleTo.InsaneShops.base.fileconf.impl.BungeeFileConfiguration;
import me.DorleTo.InsaneShops.base.fileconf.impl.SpigotFileConfiguration;
import me.DorleTo.InsaneShops.base.mysql.MySQLConnectionManager;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.gson.JsonPrimitive;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations.MySQL;

/**
 * The plugin's settings. LOCAL ones live in Settings.yml; GLOBAL_PREFERRED ones live in the table
 * "<Name>_Settings" as {"value": ...} while the plugin has a MySQL connection, else in Settings.yml.
 * The connection is looked up on every use, since this is built before MySQL is read.
 */
public class SystemStorage {

    private TechPlugin<?> plugin;
    private Configuration config;

    private MySQLConnectionManager tableManager;
    private MySQL table;

    public SystemStorage(TechPlugin<?> plugin) {
        this.plugin = plugin;
        this.config = openConfiguration(plugin, "Settings.yml");
    }

    static Configuration openConfiguration(TechPlugin<?> plugin, String name) {
        File file = new File(plugin.getPluginFolder(), name);
        return plugin instanceof BungeeTechPlugin ? new BungeeFileConfiguration(file) : new SpigotFileConfiguration(file);
    }

    /**
     * The settings table for this mode, or null when the value belongs in the file. The table is
     * created once per connection manager.
     */
    private MySQL getTable(Mode mode) {
        MySQLConnectionManager manager = plugin.getMySQLConnectionManager();
        if (mode == Mode.LOCAL || manager == null)
            return null;

        if (manager != tableManager) {
            table = new MySQL(plugin.getName() + "_Settings", manager);
            table.init(() -> {});
            tableManager = manager;
        }
        return table;
    }

    private Object read(String key, Mode mode) {
        MySQL table = getTable(mode);
        if (table == null)
            return config.get(key);

        JsonObject row = table.get().get(key);
        if (row == null)
            return null;

        JsonPrimitive value = row.getAsJsonPrimitive("value");
        if (value.isBoolean())
            return value.getAsBoolean();
        if (value.isNumber())
            return value.getAsNumber();
        return value.getAsString();
    }

    /**
     * Writes the value only when the key has none yet.
     */
    public synchronized void addDefault(String key, Object value, Mode mode) {
        if (read(key, mode) == null)
            set(key, value, mode);
    }

    public synchronized SystemValue get(String key, Mode mode) {
        return new SystemValue(read(key, mode));
    }

    public synchronized void set(String key, Object value, Mode mode) {
        MySQL table = getTable(mode);
        if (table == null) {
            config.set(key, value);
            config.save();
            return;
        }

        JsonObject row = new JsonObject();
        if (value instanceof Boolean)
            row.addProperty("value", (Boolean) value);
        else if (value instanceof Number)
            row.addProperty("value", (Number) value);
        else
            row.addProperty("value", String.valueOf(value));
        table.save(key, row);
    }

    public SystemField newField(String key, Object def, Mode mode) {
        addDefault(key, def, mode);
        return new SystemField(this, key, mode);
    }
}
