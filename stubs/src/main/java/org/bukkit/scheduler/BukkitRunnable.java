// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return task;
    }

    public synchronized void cancel() {
        task.cancel();
    }
}
