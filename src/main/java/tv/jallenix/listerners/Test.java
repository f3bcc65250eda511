/*
 * Listens for portal use, messages the player their name, destination world, search radius and
 * origin location, then cancels the portal trip.
 */
package tv.jallenix.listerners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

public class Test implements Listener{

	@EventHandler
	public static void onPortal(PlayerPortalEvent e){
		Player player = e.getPlayer();
		player.sendMessage(player.getName() + e.getTo().getWorld().getName() + e.getSearchRadius() + " " + e.getFrom());
		// Cancelling here stops the teleport.
		e.setCancelled(true);
	}
	
}
