// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPortalEvent extends PlayerEvent implements Cancellable {
    private final Location from;
    private final Location to;
    private boolean cancel;

    public PlayerPortalEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    /** The radius a server searches around getTo for an existing portal; 128 by default. */
    public int getSearchRadius() {
        return 128;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
