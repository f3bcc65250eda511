/*
 * Turns signs whose first line is "[warp]" into warp signs and teleports players who right-click
 * one. When the sign is written, the first line is replaced with a coloured tag. If the second
 * line is not a known warp name, a "doesn't exist" note also goes there. On right-click, any sign
 * whose second line exactly matches a warp name calls TpWarp.
 */
package tv.jallenix.listerners;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import tv.jallenix.Main;
import tv.jallenix.api.Builder;

public class signs implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onSignChange(SignChangeEvent event){
        final String line = event.getLine(0);
        final String line2 = event.getLine(1);
        // Example: lines "[WARP]" and "spawn" with spawn registered give the coloured tag and keep
        // "spawn" as it is.
        if (line.equalsIgnoreCase("[warp]") && Main.getInstance().getWarpManger().warpconfigStringList.contains(line2)) {
            event.setLine(0,  Builder.color("&8[&6Warp&8]&7"));
        }else if (!Main.getInstance().getWarpManger().warpconfigStringList.contains(line2) && line.equalsIgnoreCase("[warp]")){
            event.setLine(0, Builder.color("&8[&6Warp&8]&7"));
            event.setLine(1, Builder.color("&cdoesn\u00b4t exist"));
        }
    }
    @EventHandler(ignoreCancelled = true)
    public void onPlayerInteract(PlayerInteractEvent e){
        final Player p =e.getPlayer();
        // Clicks on air have no block, so the handler stops here.
        if (e.getClickedBlock() == null){
            return;
        }
        if(e.getClickedBlock().getState() instanceof Sign){
            if(!e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
                return;
            }
            // The first line is not checked here, so any sign works if its second line exactly
            // equals a warp name, colour codes included.
            String warp =((Sign)e.getClickedBlock().getState()).getLine(1);
            if(Main.getInstance().getWarpManger().warpconfigStringList.contains(warp)){
                Main.getInstance().getWarpManger().TpWarp(p,warp);
            }
        }
    }
}
