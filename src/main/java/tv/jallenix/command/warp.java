/*
 * Handles the warp command for players: a single argument found in the warp manager's
 * warpconfigStringList goes to TpWarp, while an unknown name or any other argument count sends a
 * language-file message through replacePlaceHolder. A sender that is not a player gets a fixed
 * line.
 */
package tv.jallenix.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tv.jallenix.Main;

public class warp implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length == 1) {
                if (Main.getInstance().getWarpManger().warpconfigStringList.contains(args[0])) {
                    Main.getInstance().getWarpManger().TpWarp(p, args[0]);
                } else {
                    Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist"));
                }
            } else {
                Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.helpmessage"));
            }
            // Every path returns true, the help case too, so the server never adds its own usage
            // line.
            return true;
        }
        sender.sendMessage("This command is only for Players");
        return true;
    }
}
