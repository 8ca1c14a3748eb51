// Stand-in for the server API (no registry serves it): a task that the server's clock runs.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        plugin.getServer().schedule(this, delay, period);
    }
}
