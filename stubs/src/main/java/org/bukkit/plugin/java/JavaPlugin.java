// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private Logger logger;
    private boolean enabled;

    /**
     * Stand-in only: what a real server's plugin loader does before enabling a plugin. The logger
     * prints "[name] message" to standard output.
     */
    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + description.getName() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        description.getCommands().keySet().forEach(name -> commands.put(name, new PluginCommand(name)));
        PLUGINS.put(getClass(), this);
    }

    /** Public here, protected on a real server: the stand-in server calls it from another package. */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        return clazz.cast(PLUGINS.get(clazz));
    }

    /** Null for a command that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public File getDataFolder() {
        return new File("plugins", description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Server getServer() {
        return server;
    }
}
