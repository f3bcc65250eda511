/*
 * When a player joins, builds a chat component with the configured prefix and an update reminder.
 * Clicking it opens the plugin's web page and hovering shows a short note. Only players holding
 * warpplugin.update are sent it.
 */
package tv.jallenix.listerners;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import tv.jallenix.api.Builder;

public class join implements Listener {
    @EventHandler(ignoreCancelled = true)
    public void onPlayerJoin(PlayerJoinEvent event){
        Builder builder = new Builder();
        Player player = event.getPlayer();
        // The component is built on every join, before the permission check; the prefix comes
        // through a new Builder and both parts are colour-translated.
        TextComponent textComponent = new TextComponent(Builder.color(builder.getCfglanguage().getString("Warp.prefix")) + Builder.color(" &cHey please check me  Spigot page regularly for updates "));
        textComponent.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/warp-plugin.100264/" ) );
        textComponent.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Builder.color("Visit the Warp Plugin on Spigot")).create() ) );
        if (player.hasPermission("warpplugin.update")){
        // player.spigot() sends the BungeeCord component, so the click and hover actions stay
        // attached.
        player.spigot().sendMessage(textComponent);
        }
    }
}
