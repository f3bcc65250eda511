// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private String header;
    private boolean copyDefaults;

    YamlConfigurationOptions() {
    }

    public String header() {
        return header;
    }

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
