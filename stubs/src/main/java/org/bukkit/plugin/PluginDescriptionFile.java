// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * The plugin.yml of a plugin: name, version, main and commands.
 */
public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    /** Each declared command by name, with its own map of settings (empty where none are given). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
        if (map.get("commands") instanceof Map) {
            ((Map<?, ?>) map.get("commands")).forEach((name, settings) -> commands.put(String.valueOf(name),
                    settings instanceof Map ? new LinkedHashMap<>((Map<String, Object>) settings) : new LinkedHashMap<>()));
        }
        return commands;
    }
}
