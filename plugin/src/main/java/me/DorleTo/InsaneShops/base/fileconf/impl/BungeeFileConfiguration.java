/*
 * Backs the plugin's Configuration interface with a YAML file read through the BungeeCord config
 * library. The constructor creates the file if it is absent and loads it into memory. The getters
 * and set work only on that in-memory tree, and save writes the whole tree back to the same file.
 * Values changed with set are not written to disk until save runs.
 */
package me.DorleTo.InsaneShops.base.fileconf.impl;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.base.fileconf.Configuration;

import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class BungeeFileConfiguration implements Configuration {

    private File file;
    private net.md_5.bungee.config.Configuration configuration;

    public BungeeFileConfiguration(File file) {
        this.file = file;

        if (!file.exists()) {
            try {
                // Missing parent directories are created first, so createNewFile can succeed in a
                // fresh plugin folder.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If loading throws, the exception is only printed and configuration stays null.
        try {
            this.configuration = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object get(String path) {
        return configuration.get(path);
    }

    @Override
    public int getInt(String path) {
        return configuration.getInt(path);
    }

    @Override
    public String getString(String path) {
        return configuration.getString(path);
    }

    @Override
    public boolean getBoolean(String path) {
        return configuration.getBoolean(path);
    }

    @Override
    public Set<String> getKeys() {
        Set<String> set = new HashSet<>();
        recursiveKeys(set, "", configuration);
        return set;
    }

    private void recursiveKeys(Set<String> set, String prefix, net.md_5.bungee.config.Configuration configuration){
        // Adds this level's keys with the current prefix, then descends into each key that holds a
        // section.
        set.addAll(configuration.getKeys().stream().map(key -> prefix + key).collect(Collectors.toList()));

        for(String key: configuration.getKeys()){
            try {
                // Keys whose value is not a section are skipped, either through a null result or
                // through the ClassCastException caught below.
                net.md_5.bungee.config.Configuration section = configuration.getSection(key);
                if(section == null)
                    continue;

                recursiveKeys(set, prefix + key + ".", section);
            }catch(ClassCastException e){
            }
        }
    }

    @Override
    public boolean contains(String path) {
        return configuration.contains(path);
    }

    @Override
    public void set(String path, Object value) {
        configuration.set(path, value);
    }

    @Override
    public void save() {
        try {
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(configuration, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
