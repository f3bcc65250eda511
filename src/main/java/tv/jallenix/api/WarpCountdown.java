/*
 * A repeating task that counts down a teleport for one player to a fixed location. It reads its
 * seconds, messages and warp config from the Warp object it is given. Each run either announces
 * the seconds left or, at zero, checks the warp's permission and teleports. The count lives on
 * that Warp object and is lowered there after every run, so tasks sharing one Warp also share one
 * count.
 */
package tv.jallenix.api;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class WarpCountdown extends BukkitRunnable {
    final Player player;
    final String name;
    final Location location;
    final Warp warp;

    WarpCountdown(Warp warp, Player player, String name, Location location) {
        this.warp = warp;
        this.player = player;
        this.name = name;
        this.location = location;
    }


    public void run() {

        // Players with warpplugin.ignore.timer skip both the countdown and the warp's perms check,
        // and are teleported on the first run.
        if(player.hasPermission("warpplugin.ignore.timer")){
            player.sendMessage(warp.builder.cfglanguage.getString("Warp.teleport").replace("%NAME%", name).replace("%PREFIX%", warp.builder.getCfglanguage().getString("Warp.prefix")));
            player.teleport(location);
            cancel();
            return;
        }

        switch (warp.timer) {
            case 0:
                // Only a warp with a perms entry is gated. With perms warp.vip, a player holding
                // warp.vip is teleported and one without it gets Perms.noperms; either way the
                // task ends.
                if (warp.warpconfig.getString("Warps." + name + ".perms") != null) {
                    if (player.hasPermission(warp.warpconfig.getString("Warps." + name + ".perms"))) {
                        player.sendMessage(warp.builder.cfglanguage.getString("Warp.teleport").replace("%PREFIX%", warp.builder.getCfglanguage().getString("Warp.prefix")).replace("%NAME%", name));
                        player.teleport(location);
                        cancel();
                    } else {
                        player.sendMessage(warp.builder.cfglanguage.getString("Perms.noperms").replace("%PREFIX%", warp.builder.getCfglanguage().getString("Warp.prefix")));
                        cancel();
                    }
                } else {
                    player.sendMessage(warp.builder.cfglanguage.getString("Warp.teleport").replace("%PREFIX%", warp.builder.getCfglanguage().getString("Warp.prefix")).replace("%NAME%", name));
                    player.teleport(location);
                    cancel();
                }
                break;
            default:
                player.sendMessage(warp.builder.getCfglanguage().getString("Warp.messagetimer").replace("%TIMER%", String.valueOf(warp.timer)).replace("%PREFIX%", warp.builder.getCfglanguage().getString("Warp.prefix")).replace("%NAME%", name));
                break;
        }
        // This also runs after cancel(). A count starting at 3 shows 3, 2 and 1, teleports on the
        // fourth run and ends at -1.
        warp.timer--;
    }
}
