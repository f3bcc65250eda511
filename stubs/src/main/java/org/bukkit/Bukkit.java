// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * Replaces any server set before, unlike Bukkit, which throws when the server is set a second
     * time.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static String getName() {
        return server.getName();
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static boolean getOnlineMode() {
        return server.getOnlineMode();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
