package tv.jallenix.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds config.yml in memory, creates missing files and saves configurations.
 */
public class DataCreator {
    public final File configfile = new File("plugins//WarpPlugin//config.yml");
    /**
     * Loaded once at construction. A missing file gives an empty configuration that setConfigfile()
     * fills.
     */
    public final YamlConfiguration configconfig = YamlConfiguration.loadConfiguration(configfile);

    /**
     * Creates the file with its folders when it is missing.
     */
    public void exist(File file) {
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes only keys that are missing, so settings edited in the file are kept.
     */
    public void setConfigfile() {
        if (configconfig.getString("Warp.withcountdown") == null) {
            configconfig.set("Warp.withcountdown", true);
        }
        if (configconfig.getString("Warp.teleport.sec") == null) {
            configconfig.set("Warp.teleport.sec", 5);
        }
        if (configconfig.getString("Warp.economy.vault.enable") == null) {
            configconfig.set("Warp.economy.vault.enable", false);
        }
        if (configconfig.getString("Warp.economy.vault.takemoney") == null) {
            configconfig.set("Warp.economy.vault.takemoney", 100.0);
        }
    }

    /**
     * An IOException is only printed.
     */
    public void save(File file, YamlConfiguration config) {
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
