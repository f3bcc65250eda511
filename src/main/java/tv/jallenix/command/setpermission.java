/*
 * Sets or clears the perms entry of an existing warp in the warp manager's warpconfig. Only the
 * warpplugin.setpermission node is checked. One argument removes the entry and two arguments store
 * args[1]; both call saveWarp afterwards. A wrong argument count shows a help text read through a
 * fresh Builder.
 */
package tv.jallenix.command;

import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import tv.jallenix.Main;
import tv.jallenix.api.Builder;

public class setpermission implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        // A new Builder is made on every call; only the help branch reads its language config.
        Builder builder = new Builder();
        if (sender instanceof Player){
            Player p = (Player) sender;
            if(p.hasPermission("warpplugin.setpermission")){
                switch (args.length) {
                    case 1:
                        if (Main.getInstance().getWarpManger().warpconfigStringList.contains(args[0])) {
                            // Setting a Bukkit config path to null removes that key, so one
                            // argument clears the warp's permission entry.
                            Main.getInstance().getWarpManger().warpconfig.set("Warps." + args[0] + ".perms", null);
                            Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.setpermission"));
                            Main.getInstance().getWarpManger().saveWarp();
                        } else {
                            Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist"));
                        }
                        break;
                    case 2:
                        if (Main.getInstance().getWarpManger().warpconfigStringList.contains(args[0])) {
                            // For args "spawn" and "vip.warp" this writes Warps.spawn.perms =
                            // vip.warp, storing the value exactly as given.
                            Main.getInstance().getWarpManger().warpconfig.set("Warps." + args[0] + ".perms", args[1]);
                            Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.setpermission"));
                            Main.getInstance().getWarpManger().saveWarp();
                        } else {
                            Main.getInstance().getWarpManger().replacePlaceHolder(p, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist"));
                        }
                        break;
                    default:
                        // Objects.requireNonNull throws a NullPointerException if the help or
                        // prefix key is missing, rather than passing null to replace.
                        p.sendMessage(Builder.color(Objects.requireNonNull(builder.getCfglanguage().getString("Warp.setPermissionHelpmessage")).replace("%PREFIX%", Objects.requireNonNull(builder.cfglanguage.getString("Warp.prefix")))));
                        break;
                }
            }else{
                // This branch fills %PREFIX% itself and colours the text with Builder.color
                // instead of using replacePlaceHolder.
                p.sendMessage(Builder.color(Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms").replace("%PREFIX%", Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.prefix"))));
                return true;
            }
        }else{
            // Non-player senders only get this fixed, coloured text.
            sender.sendMessage(Builder.color("Not yet"));
        }
        return true;
    }
}
