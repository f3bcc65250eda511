/*
 * Keeps warps in warps.yml, with each warp under Warps.<name> and the warp names also kept in a
 * "list" entry. addWarp, addpermsname and addprivateWarp create a warp at the player's position,
 * setWarp moves one, and delwarp removes one. Each of these saves the file and keeps the in-memory
 * name list and the "list" key in step. TpWarp teleports a player after checks for warp access,
 * the world and an optional Vault charge, either at once or after a one-second countdown. The
 * field initializers read Main's DataCreator config, so the manager can only be built after Main
 * has set its instance and DataCreator.
 */
package tv.jallenix.api;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import tv.jallenix.Main;

public class WarpManger {
    /**
     * The path is relative to the server's working directory and names the same folder that
     * Builder uses.
     */
    public final File warpfile = new File("plugins//WarpPlugin//warps.yml");
    public final YamlConfiguration warpconfig = YamlConfiguration.loadConfiguration(warpfile);
    /**
     * An in-memory copy of the names under "list" that add and delete calls edit and write back.
     * The cast throws ClassCastException while the object is built if getStringList returns some
     * other List type.
     */
    public ArrayList<String> warpconfigStringList = (ArrayList<String>) warpconfig.getStringList("list");
    /**
     * Read once while the object is built, so TpWarp keeps this setting even if the config changes
     * later.
     */
    public boolean countdown = Main.getInstance().getDataCreator().configconfig.getBoolean("Warp.withcountdown");
    /**
     * Each countdown this manager starts counts down its own copy of this value.
     */
    public int timer = Main.getInstance().getDataCreator().configconfig.getInt("Warp.teleport.sec");


    /**
     * Any non-null value at Warps.<name> counts as an existing warp. Otherwise the player's
     * current world, coordinates, facing and name are stored, e.g. a player at x 10.5 gives
     * Warps.spawn.x = 10.5, and "spawn" is appended to the list.
     */
    public void addWarp(Player player, String name) {
        if (warpconfig.getString("Warps." + name) != null) {
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.exist"));
        } else {
            warpconfig.set("Warps." + name + ".world", player.getWorld().getName());
            warpconfig.set("Warps." + name + ".x", player.getLocation().getX());
            warpconfig.set("Warps." + name + ".y", player.getLocation().getY());
            warpconfig.set("Warps." + name + ".z", player.getLocation().getZ());
            warpconfig.set("Warps." + name + ".yaw", player.getLocation().getYaw());
            warpconfig.set("Warps." + name + ".pitch", player.getLocation().getPitch());
            warpconfig.set("Warps." + name + ".author", player.getName());
            warpconfigStringList.add(name);
            warpconfig.set("list", warpconfigStringList);
            saveWarp();

        }
    }

    /**
     * Same as addWarp, but it also stores perms, which hasPerm then requires from anyone who
     * teleports there.
     */
    public void addpermsname(Player player, String name, String perms) {
        if (warpconfig.getString("Warps." + name) != null) {
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.exist"));
        } else {
            warpconfig.set("Warps." + name + ".world", player.getWorld().getName());
            warpconfig.set("Warps." + name + ".x", player.getLocation().getX());
            warpconfig.set("Warps." + name + ".y", player.getLocation().getY());
            warpconfig.set("Warps." + name + ".z", player.getLocation().getZ());
            warpconfig.set("Warps." + name + ".yaw", player.getLocation().getYaw());
            warpconfig.set("Warps." + name + ".pitch", player.getLocation().getPitch());
            warpconfig.set("Warps." + name + ".author", player.getName());
            warpconfig.set("Warps." + name + ".perms", perms);
            warpconfigStringList.add(name);
            warpconfig.set("list", warpconfigStringList);
            saveWarp();

        }
    }

    /**
     * Clears the whole Warps.<name> section and then each child key by name. List.remove drops
     * only the first matching entry, so a name listed twice stays listed once.
     */
    public void delwarp(String name, Player player) {
        if (warpconfig.getString("Warps." + name) == null) {
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist"));
        } else {

            warpconfig.set("Warps." + name, null);
            warpconfig.set("Warps." + name + ".world", null);
            warpconfig.set("Warps." + name + ".x", null);
            warpconfig.set("Warps." + name + ".y", null);
            warpconfig.set("Warps." + name + ".z", null);
            warpconfig.set("Warps." + name + ".yaw", null);
            warpconfig.set("Warps." + name + ".pitch", null);
            warpconfig.set("Warps." + name + ".author", null);
            warpconfig.set("Warps." + name + ".perms", null);
            warpconfigStringList.remove(name);
            warpconfig.set("list", warpconfigStringList);
            saveWarp();
        }
    }

    /**
     * Moves an existing warp to the player's position and author. Its perms and private entries
     * are kept, because only the position keys are overwritten.
     */
    public void setWarp(Player player, String name) {
        // This error goes straight to sendMessage, so %TIMER% here is left as it is.
        if (warpconfig.getString("Warps." + name) == null) {
            player.sendMessage(Builder.color(Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.warpdoesnotexist").replace("%PREFIX%", Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.prefix"))));
        } else {
            warpconfig.set("Warps." + name + ".world", player.getWorld().getName());
            warpconfig.set("Warps." + name + ".x", player.getLocation().getX());
            warpconfig.set("Warps." + name + ".y", player.getLocation().getY());
            warpconfig.set("Warps." + name + ".z", player.getLocation().getZ());
            warpconfig.set("Warps." + name + ".yaw", player.getLocation().getYaw());
            warpconfig.set("Warps." + name + ".pitch", player.getLocation().getPitch());
            warpconfig.set("Warps." + name + ".author", player.getName());
            Main.getInstance().getDataCreator().save(warpfile, warpconfig);
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.setwarp"));
        }
    }


    /**
     * Same as addWarp, but it also sets Warps.<name>.private to true.
     */
    public void addprivateWarp(Player player, String name) {
        if (warpconfig.getString("Warps." + name) != null) {
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.exist"));
        } else {
            warpconfig.set("Warps." + name + ".world", player.getWorld().getName());
            warpconfig.set("Warps." + name + ".x", player.getLocation().getX());
            warpconfig.set("Warps." + name + ".y", player.getLocation().getY());
            warpconfig.set("Warps." + name + ".z", player.getLocation().getZ());
            warpconfig.set("Warps." + name + ".yaw", player.getLocation().getYaw());
            warpconfig.set("Warps." + name + ".pitch", player.getLocation().getPitch());
            warpconfig.set("Warps." + name + ".author", player.getName());
            warpconfig.set("Warps." + name + ".private", true);
            warpconfigStringList.add(name);
            warpconfig.set("list", warpconfigStringList);
            saveWarp();
        }
    }

    public void TpWarp(final Player player, String name) {
        // An unknown name has no .world entry, so it gets no world and Warp.worlddoesnotexist below.
        final World world = warpconfig.getString("Warps." + name + ".world") == null ? null : Bukkit.getWorld(warpconfig.getString("Warps." + name + ".world"));
        final double x = warpconfig.getDouble("Warps." + name + ".x");
        final double y = warpconfig.getDouble("Warps." + name + ".y");
        final double z = warpconfig.getDouble("Warps." + name + ".z");
        final float yaw = (float) warpconfig.getDouble("Warps." + name + ".yaw");
        final float pitch = (float) warpconfig.getDouble("Warps." + name + ".pitch");
        // Built before any check; when the world is not loaded, the checks below stop it from
        // being used.
        final Location location = new Location(world, x, y, z, yaw, pitch);
        // A name must be in the in-memory list and its stored world must be loaded; otherwise the
        // player gets Warp.worlddoesnotexist.
        if (warpconfigStringList.contains(name)
                && Bukkit.getWorld(Objects.requireNonNull(warpconfig.getString("Warps." + name + ".world"))) != null) {
            if (countdown) {
                new BukkitRunnable() {
                    // Per task, so countdowns running at once do not count down each other's seconds.
                    int timer = WarpManger.this.timer;

                    public void run() {
                        // A player with the ignore permission and access to the warp is teleported
                        // on the first run, right after scheduling, with no countdown message and
                        // no Vault charge.
                        if (player.hasPermission("warpplugin.ignore.timer") && hasPerm(player, name)) {

                            if (hasPerm(player, name)) {
                                player.teleport(location);
                                replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.teleport").replace("%NAME%", name));
                                cancel();
                            } else {
                                replacePlaceHolder(player, Builder.color(Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms")));
                                cancel();
                            }
                        } else if (hasPerm(player, name)) {
                            // Counting from a timer of 3, the runs show 3, 2 and 1 and the
                            // teleport happens on the fourth run, about three seconds after the
                            // command.
                            if (timer == 0) {
                                if (hasPerm(player, name)) {
                                    if (Main.getInstance().getDataCreator().configconfig.getBoolean("Warp.economy.vault.enable")) {
                                        // With too little balance nothing is sent and the task
                                        // ends.
                                        if (Main.getInstance().getEconomy().getBalance(player) >= Main.getInstance().getDataCreator().configconfig.getDouble("Warp.economy.vault.takemoney")) {
                                            Main.getInstance().getEconomy().withdrawPlayer(player, Main.getInstance().getDataCreator().configconfig.getDouble("Warp.economy.vault.takemoney"));
                                            player.teleport(location);
                                            replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.teleport").replace("%NAME%", name));
                                            timer = Main.getInstance().getDataCreator().configconfig.getInt("Warp.teleport.sec");
                                            cancel();
                                        } else {
                                            cancel();
                                        }
                                    } else {
                                        player.teleport(location);
                                        replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.teleport").replace("%NAME%", name));
                                        timer = Main.getInstance().getDataCreator().configconfig.getInt("Warp.teleport.sec");
                                        cancel();
                                    }
                                } else {
                                    replacePlaceHolder(player, Builder.color(Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms")));
                                }
                            } else {

                                // This sends the task's own count through sendMessage without
                                // replacePlaceHolder, so Builder.color is not applied to this
                                // message here.
                                player.sendMessage(Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.messagetimer").replace("%TIMER%", String.valueOf(timer)).replace("%PREFIX%", Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.prefix")).replace("%NAME%", name));

                            }
                        } else {
                            // A player without the warp's permission is told so on the first run
                            // and the task stops before any countdown.
                            replacePlaceHolder(player, Builder.color(Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms")));
                            timer = Main.getInstance().getDataCreator().configconfig.getInt("Warp.teleport.sec");
                            cancel();
                        }
                        // Also runs on the run that calls cancel(), on this task's own copy.
                        timer--;
                    }
                }.runTaskTimer(Main.getPlugin(Main.class), 0L, 20L);
            } else if (hasPerm(player, name)) {
                if (Main.getInstance().getDataCreator().configconfig.getBoolean("Warp.economy.vault.enable")) {
                    // If the balance is below takemoney, no message is sent and the player stays
                    // where they are.
                    if (Main.getInstance().getEconomy().getBalance(player) >= Main.getInstance().getDataCreator().configconfig.getDouble("Warp.economy.vault.takemoney")) {
                        Main.getInstance().getEconomy().withdrawPlayer(player, Main.getInstance().getDataCreator().configconfig.getDouble("Warp.economy.vault.takemoney"));
                        player.teleport(location);
                        replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.teleport").replace("%NAME%", name));
                    }
                } else {
                    player.teleport(location);
                    replacePlaceHolder(player, Main.getInstance().getLanguageClass().getCfglanguage().getString("Warp.teleport").replace("%NAME%", name));
                }
            } else {
                replacePlaceHolder(player, Builder.color(Main.getInstance().getLanguageClass().cfglanguage.getString("Perms.noperms")));
            }
        } else {
            replacePlaceHolder(player, Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.worlddoesnotexist"));
        }
    }


    /**
     * Reads the stored "list" entry and not the in-memory copy; the two agree because every add
     * and delete writes the copy back. With no warps, the result holds one coloured hint line in
     * place of names, so it is never empty.
     */
    public List<String> getWarps() {
        List<String> tabcomplete = new ArrayList<String>();
        for (String warp : warpconfig.getStringList("list")) {
            tabcomplete.add(warp);
        }
        if (warpconfig.getStringList("list").isEmpty()) {
            tabcomplete.add(Builder.color("&cThe warp list is Empty - Please create a Warp with /addwarp"));
        }
        return tabcomplete;
    }


    /**
     * A warp without a perms entry is open to everyone. With perms warp.vip, the player needs
     * warp.vip or the literal "*" permission.
     */
    public boolean hasPerm(Player player, String name) {
        if (warpconfig.getString("Warps." + name + ".perms") != null) {
            if (player.hasPermission(warpconfig.getString("Warps." + name + ".perms")) || player.hasPermission("*")) {
                return true;
            } else {
                return false;
            }
        } else return true;
    }

    /**
     * An IOException is only printed, so the in-memory changes stay even when the file is not
     * written.
     */
    public void saveWarp() {
        try {
            this.warpconfig.save(this.warpfile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours after the prefix is put in, so '&' codes in Warp.prefix work too. A null message or a
     * null Warp.prefix makes this throw.
     */
    public void replacePlaceHolder(Player player, String message) {
        // %TIMER% takes the configured seconds from this manager, not the remaining count of a
        // running countdown.
        player.sendMessage(Builder.color(message.replace("%PREFIX%", Objects.requireNonNull(Main.getInstance().getLanguageClass().cfglanguage.getString("Warp.prefix"))).replace("%TIMER%", String.valueOf(getTimer()))));
    }


    /**
     * This is the configured countdown length in seconds; countdown tasks keep their own copies
     * and never change it.
     */
    public int getTimer() {
        return timer;
    }
}
