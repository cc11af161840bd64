// Stand-in for the Bukkit API (not the real server): a configuration stored as YAML (snakeyaml).
package org.bukkit.configuration.file;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        String dump = new Yaml(options).dump(root);
        return dump.equals("{}\n") ? "" : dump;
    }

    /**
     * Replaces the contents; keys are read back as strings, whatever YAML made of them.
     */
    @Override
    public void loadFromString(String contents) {
        Object loaded = new Yaml().load(contents);
        root = loaded instanceof Map ? toSection((Map<?, ?>) loaded) : new LinkedHashMap<>();
    }

    private static Map<String, Object> toSection(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((k, v) -> section.put(String.valueOf(k), v instanceof Map ? toSection((Map<?, ?>) v) : v));
        return section;
    }

    /**
     * A missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.load(file);
            } catch (Exception e) {
                System.err.println("Cannot load " + file);
                e.printStackTrace();
            }
        }
        return config;
    }
}
