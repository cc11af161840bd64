/*
 * Stores each entry as a top-level key of a YAML file, keeping its JSON text as Base64 of the
 * UTF-8 bytes. init must run first: it loads the file and keeps the change callback, and every
 * other method locks on that loaded configuration. Each save or delete writes the whole file and
 * then runs the callback. get reloads the file and decodes every key into a new map.
 */
package me.DorleTo.InsaneShops.tpl.storage.dynamic.implementations;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.gson.JsonParser;
import me.DorleTo.InsaneShops.tpl.storage.dynamic.StorageImplementation;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This is a default implementation file wich can be used in your DynamicStorage.
 */

public class LocalFile implements StorageImplementation {

    private File file;
    private Runnable callback;
    private FileConfiguration cfg;

    public LocalFile(File file) {
        this.file = file;
    }

    /**
     * Creates a new LocalFile for your DynamicStorage. E.g. a file containing the data.
     * @param name
     * @param plugin
     */

    public LocalFile(String name, SpigotTechPlugin plugin) {
        this.file = new File(plugin.getPluginFolder().getAbsolutePath() + "/" + name);
    }

    @Override
    public void init(Runnable tableChanged) {
        this.callback = tableChanged;
        this.cfg  = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void deleteByKey(String key) {
        synchronized (cfg) {
            cfg.set(key, null);
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The callback runs even when writing failed, since the IOException is only printed.
            callback.run();
        }
    }

    @Override
    public void save(String key, JsonObject jsonObject) {
        synchronized (cfg) {
            String encodedObject = Base64.encodeBase64String(jsonObject.toString().getBytes(Charset.forName("UTF-8")));
            cfg.set(key, encodedObject);
            try {
                cfg.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            callback.run();
        }
    }

    @Override
    public HashMap<String, JsonObject> get() {
        HashMap<String, JsonObject> map;

        synchronized (cfg) {
            // The file is read again, so changes made to it outside this plugin are seen.
            try {
                // If the file is missing, the configuration keeps the entries it already holds in
                // memory and returns those.
                if (file.exists())
                    cfg.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            map = new HashMap<>();
            JsonParser parser = new JsonParser();

            for (String key : cfg.getKeys(false)) {
                String value = cfg.getString(key);
                // Values that are not valid Base64 are parsed as plain JSON, so JSON typed
                // straight into the file still loads.
                if(Base64.isBase64(value))
                    value = new String(Base64.decodeBase64(value), Charset.forName("UTF-8"));
                // The cast requires every stored value to parse to a JSON object; any other JSON
                // value throws here.
                map.put(key, (JsonObject) parser.parse(value));
            }
        }

        return map;
    }

}
