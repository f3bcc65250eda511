// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.event;

public interface Listener {
}
