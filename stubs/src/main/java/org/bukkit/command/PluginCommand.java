// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.command;

import java.util.List;

/**
 * Public constructor, unlike the real one: the stand-in JavaPlugin creates its commands itself.
 */
public final class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }

    /** As on a real server, completion goes to the executor when it is also a TabCompleter. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : null;
    }
}
