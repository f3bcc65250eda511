/*
 * Handles the player command that creates a warp. It accepts one or two arguments and rejects a
 * name that getWarps() already holds. With one argument it calls the warp manager's addWarp and
 * then the data creator's save. With two it calls addpermsname and then saveWarp. Replies are
 * language-config strings with %PREFIX% and %WARPNAME% filled in.
 */
package tv.jallenix.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tv.jallenix.Main;

public class addWarp implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // Only a Player sender goes on; any other sender gets the fixed English reply in the else
        // branch.
        if(sender instanceof Player) {
            Player p = (Player) sender;
            // Either the literal "*" node or warpplugin.create lets the player through.
            if (p.hasPermission("*") || p.hasPermission("warpplugin.create")) {
                if (args.length == 1) {
                    // The duplicate check runs before anything is created, so an existing name is
                    // reported and nothing is written; contains is an exact, case-sensitive match.
                    if (Main.getInstance().getWarpManger().getWarps().contains(args[0])) {
                        p.sendMessage(Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.exist").replace("%PREFIX%", Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.prefix")));
                        return true;
                    }
                    // The warp is added first, then the confirmation is sent, then warpfile and
                    // warpconfig go to the data creator's save.
                    Main.getInstance().getWarpManger().addWarp(p, args[0]);
                    p.sendMessage(Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.create").replace("%PREFIX%", Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.prefix")).replace("%WARPNAME%", args[0]));
                    Main.getInstance().getDataCreator().save(Main.getInstance().getWarpManger().warpfile, Main.getInstance().getWarpManger().warpconfig);
                } else if(args.length == 2){
                    if (Main.getInstance().getWarpManger().getWarps().contains(args[0])) {
                        p.sendMessage(Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.exist").replace("%PREFIX%", Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.prefix")));
                        return true;
                    }
                    Main.getInstance().getWarpManger().addpermsname(p,args[0],args[1]);
                    p.sendMessage(Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.create").replace("%PREFIX%", Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.prefix")).replace("%WARPNAME%", args[0]));
                    Main.getInstance().getWarpManger().saveWarp();
                }else{
                    // Any other argument count, zero included, shows the usage text through
                    // replacePlaceHolder.
                    Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.addwarpHelpmessage"));
                    return true;
                }
            } else {
                Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms"));
                return true;
            }
        }else{
            sender.sendMessage("This command is only for Players");
        }
        // Returning true on every path stops Bukkit from printing the plugin.yml usage line.
        return true;
    }
}
