/*
 * Deletes a named warp for players holding "*" or warpplugin.delete. It checks the name against
 * the warp manager's warpconfigStringList, not getWarps(). Each outcome sends a language-config
 * message through replacePlaceHolder. Tab completion offers players the warp list.
 */
package tv.jallenix.command;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import tv.jallenix.Main;

public class delWarp implements CommandExecutor, TabCompleter {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("*") || p.hasPermission("warpplugin.delete")) {
                if (args.length == 1) {
                    // The lookup is an exact, case-sensitive match; an unknown name sends the
                    // not-exist message and calls nothing.
                    if (Main.getInstance().getWarpManger().warpconfigStringList.contains(args[0])) {
                        Main.getInstance().getWarpManger().delwarp(args[0], p);
                        // The confirmation comes after delwarp; the %NANE% token is swapped for
                        // the name before replacePlaceHolder handles the rest.
                        Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.delete").replace("%NANE%", args[0]));
                    } else {
                        Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist"));
                    }
                } else {
                    Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.delwarpHelpmessage"));
                }
            } else {
                Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms"));
            }

            return true;
        }
        // Non-player senders get no reply, and true still suppresses the usage line.
        return true;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
        if (sender instanceof Player) {
            // Every argument position gets the full, unfiltered warp list; a null return for
            // non-players makes Bukkit fall back to online player names.
            return Main.getInstance().getWarpManger().getWarps();
        }
        return null;
    }
}
