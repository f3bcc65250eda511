// Stand-in server (not the real game server): a player with a place, its permissions and its last written sign.
package standin;

import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class StandinPlayer extends StandinSender implements Player {
    private Location location;
    Block sign;

    public StandinPlayer(String name, Set<String> permissions, Location location) {
        super(name, permissions);
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location to) {
        location = to;
        System.out.println("[" + getName() + " is now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ() + "]");
        return true;
    }

    /** A component arrives as its legacy text, then its click URL where it has one. */
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                StandinPlayer.this.sendMessage(component.toLegacyText()
                        + (component.getClickEvent() == null ? "" : " " + component.getClickEvent().getValue()));
            }
        };
    }
}
