// Stand-in for the Bukkit API (not the real server): what a plug-in's plugin.yml declares.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name, main, version;
    private final List<String> softDepend = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final List<Permission> permissions = new ArrayList<>();

    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // A missing name, main or version becomes the string "null" here, whereas Bukkit rejects
        // such a file.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        version = String.valueOf(map.get("version"));
        for (Object dependency : (List<?>) map.getOrDefault("softdepend", Collections.emptyList()))
            softDepend.add(String.valueOf(dependency));
        for (Map.Entry<?, ?> command : ((Map<?, ?>) map.getOrDefault("commands", Collections.emptyMap())).entrySet()) {
            Map<String, Object> properties = new LinkedHashMap<>();
            if (command.getValue() != null)
                ((Map<?, ?>) command.getValue()).forEach((k, v) -> properties.put(String.valueOf(k), v));
            commands.put(String.valueOf(command.getKey()), properties);
        }
        for (Map.Entry<?, ?> perm : ((Map<?, ?>) map.getOrDefault("permissions", Collections.emptyMap())).entrySet()) {
            Object def = perm.getValue() == null ? null : ((Map<?, ?>) perm.getValue()).get("default");
            // A missing default gives OP and ignores Bukkit's top-level default-permission key. An
            // unknown default stays null, where Bukkit throws.
            permissions.add(new Permission(String.valueOf(perm.getKey()),
                    def == null ? PermissionDefault.OP : PermissionDefault.getByName(def.toString())));
        }
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }
}
