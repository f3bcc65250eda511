// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    String getName();
}
