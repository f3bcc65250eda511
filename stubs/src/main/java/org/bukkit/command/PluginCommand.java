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

    /** As on a real server, an executor's false return sends the sender the usage, here "/<label>". */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean handled = executor.onCommand(sender, this, commandLabel, args);
        if (!handled) {
            sender.sendMessage("/" + commandLabel);
        }
        return handled;
    }

    /** As on a real server, completion goes to the executor when it is also a TabCompleter. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter ? ((TabCompleter) executor).onTabComplete(sender, this, alias, args) : null;
    }
}
