// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
    World getWorld();

    Location getLocation();

    boolean teleport(Location location);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
