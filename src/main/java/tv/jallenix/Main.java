/*
 * Bootstraps the warp plugin when the server enables it. It builds the language, data and
 * warp-manager objects and passes each of their three files to DataCreator.exist. It fills in
 * missing defaults, saves all three files, looks up a Vault economy and registers listeners and
 * commands. Last, it checks for a newer release and starts bStats metrics. Other classes reach the
 * shared objects through the static instance and its getters, which return null until onEnable has
 * set them. onDisable does nothing, so nothing is saved here on shutdown.
 */
package tv.jallenix;

import net.milkbowl.vault.economy.Economy;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import tv.jallenix.Update.UpdateChecker;
import tv.jallenix.api.Builder;
import tv.jallenix.api.DataCreator;
import tv.jallenix.api.WarpManger;
import tv.jallenix.command.addWarp;
import tv.jallenix.command.delWarp;
import tv.jallenix.command.setpermission;
import tv.jallenix.command.setwarp;
import tv.jallenix.command.warp;
import tv.jallenix.listerners.Log;
import tv.jallenix.listerners.Test;
import tv.jallenix.listerners.join;
import tv.jallenix.listerners.signs;

public final class Main extends JavaPlugin {

    private static Main instance;
    private DataCreator dataCreator;
    private Builder languageClass;
    private WarpManger warpManger;
    /**
     * Stays null when no Vault Economy provider is registered at enable time. The lookup happens
     * only once, in onEnable, so a provider registered later is not picked up.
     */
    private Economy economy;


    public void onEnable() {
        // Must come before new WarpManger(). WarpManger's field initializers call
        // Main.getInstance().getDataCreator(), so both instance and dataCreator have to be set
        // first.
        instance = this;
        setLanguageClass(new Builder());
        setDataCreator(new DataCreator());
        setWarpManger(new WarpManger());
        //EXIST
        getDataCreator().exist(getDataCreator().configfile);
        getDataCreator().exist(getWarpManger().warpfile);
        getDataCreator().exist(getLanguageClass().languagefile);
        //SETTER
        getDataCreator().setConfigfile();
        // setDefault writes only keys that are missing, so edits made in language.yml survive
        // restarts; it also saves language.yml itself.
        getLanguageClass().setDefault();

        //SAVING
        getDataCreator().save(getDataCreator().configfile, getDataCreator().configconfig);
        getDataCreator().save(getWarpManger().warpfile, getWarpManger().warpconfig);
        getDataCreator().save(getLanguageClass().languagefile, getLanguageClass().cfglanguage);
        getDataCreator().exist(getWarpManger().warpfile);
        //VAULT
        final RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        }
        registerlisterners();
        registerCommands();
        //Checking for Updates
        new UpdateChecker(this, 100264).getVersion(version -> {
            if (!this.getDescription().getVersion().equals(version)) {
                // The update text is coloured after the prefix is put in, so '&' codes inside
                // Warp.prefix are translated too.
                getLogger().info(Builder.color(getLanguageClass().getCfglanguage().getString("Warp.update").replace("%PREFIX%", getLanguageClass().getCfglanguage().getString("Warp.prefix"))));
            }
        });
        int pluginId = 14501;
        new Metrics(this, pluginId);
        System.out.println(Builder.color("&bWarp Plugin was aktivatied"));
    }

    public void onDisable() {
    }

    /**
     * Each listener is a new instance owned by the plugin manager; registering one twice would
     * make its handlers fire twice.
     */
    private void registerlisterners() {
        final PluginManager manger = Bukkit.getPluginManager();
        manger.registerEvents(new signs(), this);
        manger.registerEvents(new join(), this);
        manger.registerEvents(new Log(), this);
        manger.registerEvents(new Test(), this);
    }

    private void registerCommands() {
        // getCommand returns null for a name not declared in plugin.yml, and setExecutor would
        // then throw, so all five names must be declared there.
        getCommand("setwarp").setExecutor(new setwarp());
        getCommand("addwarp").setExecutor(new addWarp());
        getCommand("delwarp").setExecutor(new delWarp());
        getCommand("warp").setExecutor(new warp());
        getCommand("setpermission").setExecutor(new setpermission());
    }

    /**
     * Returns null until the first line of onEnable has run.
     */
    public static Main getInstance() {
        return instance;
    }

    public DataCreator getDataCreator() {
        return dataCreator;
    }

    public void setDataCreator(DataCreator dataCreator) {
        this.dataCreator = dataCreator;
    }

    public Builder getLanguageClass() {
        return languageClass;
    }

    public void setLanguageClass(Builder languageClass) {
        this.languageClass = languageClass;
    }

    public WarpManger getWarpManger() {
        return warpManger;
    }

    public void setWarpManger(WarpManger warpManger) {
        this.warpManger = warpManger;
    }

    public Economy getEconomy() {
        return economy;
    }
}
