/*
 * Holds the plugin's message texts, loaded from language.yml, and the '&' colour helper used
 * across the plugin. setDefault gives each missing message key a default with its colour codes
 * already translated, then saves the file. Callers read the strings through getCfglanguage and
 * replace placeholders such as %PREFIX%, %NAME% and %TIMER% themselves. The file is read once,
 * when the object is built, so this instance does not see later edits on disk.
 */
package tv.jallenix.api;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class Builder {
    /**
     * The path is relative to the server's working directory; java.io.File treats the doubled
     * slashes as single separators.
     */
    public final File languagefile = new File("plugins//WarpPlugin//language.yml");
    /**
     * Read as the object is built. Keys not present in the file return null from getString until
     * setDefault fills them.
     */
    public final YamlConfiguration cfglanguage = YamlConfiguration.loadConfiguration(languagefile);
    /**
     * This is a DataCreator of its own, separate from the one Main holds, and only setDefault uses
     * it to save language.yml.
     */
    DataCreator dataCreator = new DataCreator();

    /**
     * Turns '&' codes into section-sign colour codes, e.g. "&aHi" becomes "§aHi". A null message
     * comes back as null, so a missing config value passes through without a check here.
     */
    public static String color(String msg) {
        return msg == null ? null : ChatColor.translateAlternateColorCodes('&', msg);
    }

    public void setDefault() {
        // Only a null value counts as missing, so any stored text is kept. The prefix is filled
        // first because the Warp.exist default below reads it.
        if (cfglanguage.getString("Warp.prefix") == null) {
            cfglanguage.set("Warp.prefix", Builder.color("&8[&6Warp&8]"));
        }
        if (cfglanguage.getString("Warp.create") == null) {
            cfglanguage.set("Warp.create", Builder.color("%PREFIX% &aYou have create a Warp with the name %WARPNAME%"));
        }
        if (cfglanguage.getString("Warp.delete") == null) {
            cfglanguage.set("Warp.delete", Builder.color("%PREFIX% &cYou have delete a Warp with the name %NANE%"));
        }
        if (cfglanguage.getString("Warp.setpermission") == null) {
            cfglanguage.set("Warp.setpermission", Builder.color("%PREFIX% &cYou have change the Permission of the Warp"));
        }
        if (cfglanguage.getString("Warp.update") == null) {
            cfglanguage.set("Warp.update", Builder.color("%PREFIX% &bA new Update version is Online "));
        }
        if (cfglanguage.getString("Warp.setwarp") == null) {
            cfglanguage.set("Warp.setwarp", Builder.color("%PREFIX% &aYou have change the Postion of the Warp"));
        }
        if (cfglanguage.getString("Warp.exist") == null) {
            // Unlike the other defaults, this one is stored with the prefix already put in. A
            // later change to Warp.prefix therefore does not reach Warp.exist until that key is
            // removed from the file.
            cfglanguage.set("Warp.exist", Builder.color("%PREFIX% &bThere is already a warp with that name").replace("%PREFIX%", cfglanguage.getString("Warp.prefix")));
        }
        if (cfglanguage.getString("Warp.worlddoesnotexist") == null) {
            cfglanguage.set("Warp.worlddoesnotexist", Builder.color("%PREFIX% &bThe world name deesn´t exist"));
        }
        if (cfglanguage.getString("Perms.noperms") == null) {
            cfglanguage.set("Perms.noperms", Builder.color("%PREFIX% &cYou don´t have the Permission to use this"));
        }
        if (cfglanguage.getString("Warp.warpdoesnotexist") == null) {
            cfglanguage.set("Warp.warpdoesnotexist", Builder.color("%PREFIX% &bThe warp deesn´t exist"));
        }
        if (cfglanguage.getString("Warp.teleport") == null) {
            cfglanguage.set("Warp.teleport", Builder.color("%PREFIX% &bYou were teleported to %NAME%"));
        }
        if (cfglanguage.getString("Warp.messagetimer") == null) {
            // This default already holds a section sign, which color leaves as it is.
            cfglanguage.set("Warp.messagetimer", Builder.color("%PREFIX% §bYou will be teleported to %NAME% in %TIMER% seconds"));
        }
        if (cfglanguage.getString("Warp.helpmessage") == null) {
            cfglanguage.set("Warp.helpmessage", Builder.color("%PREFIX%  &cPlease use /warp warpname"));
        }
        if (cfglanguage.getString("Warp.setPermissionHelpmessage") == null) {
            cfglanguage.set("Warp.setPermissionHelpmessage", Builder.color("%PREFIX%&cPlease use /setpermission <Warpname> Permission"));
        }
        if (cfglanguage.getString("Warp.delwarpHelpmessage") == null) {
            cfglanguage.set("Warp.delwarpHelpmessage", Builder.color("%PREFIX% &cPlease use /delwarp Warpname"));
        }
        if (cfglanguage.getString("Warp.addwarpHelpmessage") == null) {
            cfglanguage.set("Warp.addwarpHelpmessage", Builder.color("%PREFIX%&cPlease use /addwarp Warpname <Permission>"));
        }
        if (cfglanguage.getString("Warp.setwarpHelpmessage") == null) {
            cfglanguage.set("Warp.setwarpHelpmessage", Builder.color("%PREFIX%&cPlease use /setwarp Warpname"));
        }
        // Saved once, after all the checks, so a single write covers every default that was added.
        dataCreator.save(languagefile, cfglanguage);
    }


    public YamlConfiguration getCfglanguage() {
        return cfglanguage;
    }

    public File getLanguagefile() {
        return languagefile;
    }
}
