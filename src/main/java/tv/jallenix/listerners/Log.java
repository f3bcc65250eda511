/*
 * Before any player command runs, sends that player the literal text "true" whenever the raw
 * message begins with "/warp" (case-sensitive).
 */
package tv.jallenix.listerners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Log implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
        Player p = e.getPlayer();
        if (e.getMessage().startsWith("/warp")){
            p.sendMessage("true");
        }
    }
}
