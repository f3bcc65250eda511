// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class SignChangeEvent extends Event implements Cancellable {
    private final Player player;
    private final String[] lines;
    private boolean cancel;

    /**
     * The block argument is kept nowhere here, unlike Bukkit's event, which returns it from
     * getBlock.
     */
    public SignChangeEvent(Block theBlock, Player thePlayer, String[] theLines) {
        player = thePlayer;
        lines = theLines;
    }

    public Player getPlayer() {
        return player;
    }

    public String[] getLines() {
        return lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
