/*
 * Backs the same Configuration contract with Bukkit's YamlConfiguration: the file is loaded once
 * here, reads and set act on the in-memory copy, and save writes it back, printing rather than
 * throwing on I/O failure.
 */
package me.DorleTo.InsaneShops.base.fileconf.impl;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import me.DorleTo.InsaneShops.base.fileconf.Configuration;

import org.bukkit.configuration.file.YamlConfiguration;

public class SpigotFileConfiguration implements Configuration {

    private File file;
    private YamlConfiguration cfg;

    public SpigotFileConfiguration(File file) {
        this.file = file;
        // Unlike the BungeeCord variant, the file is not created here; a missing file loads as an
        // empty configuration until save writes it.
        this.cfg = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public Object get(String path) {
        return cfg.get(path);
    }

    @Override
    public int getInt(String path) {
        return cfg.getInt(path);
    }

    @Override
    public String getString(String path) {
        return cfg.getString(path);
    }

    @Override
    public boolean getBoolean(String path) {
        return cfg.getBoolean(path);
    }

    @Override
    public Set<String> getKeys() {
        // Passing true returns deep dotted paths, matching the recursive listing of the BungeeCord
        // variant.
        return cfg.getKeys(true);
    }

    @Override
    public boolean contains(String path) {
        return cfg.contains(path);
    }

    @Override
    public void set(String path, Object value) {
        cfg.set(path, value);
    }

    @Override
    public void save() {
        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
