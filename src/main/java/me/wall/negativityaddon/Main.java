/*
 * Boots the addon. onEnable registers this class, the swing tracker and each Fly, Speed and
 * ForceField check as event listeners. It then publishes the plugin through the static instance
 * that the checks read their config from, starts a repeating reset of the checks' shared
 * per-player maps and writes the default config. Separately, every move is compared against a
 * configured ping limit.
 */
package me.wall.negativityaddon;

import com.elikill58.negativity.spigot.utils.Utils;

import me.wall.negativityaddon.checks.Fly.Fly1;
import me.wall.negativityaddon.checks.Fly.Fly2;
import me.wall.negativityaddon.checks.ForceField.ForceField1;
import me.wall.negativityaddon.checks.ForceField.ForceField2;
import me.wall.negativityaddon.checks.ForceField.ForceField3;
import me.wall.negativityaddon.checks.Speed.Speed1;
import me.wall.negativityaddon.checks.Speed.Speed2;
import me.wall.negativityaddon.utils.SwingsUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {
	
    /**
     * Set only in onEnable, and listeners reach the config through it, so it is null until the
     * plugin is enabled.
     */
    public static Main instance;
	
	@Override
	public void onEnable() {
        getServer().getConsoleSender().sendMessage("[NegativityAddon] Negativity Addon Enabled !");
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new SwingsUtils(), this);
        getServer().getPluginManager().registerEvents(new Fly1(), this);
        getServer().getPluginManager().registerEvents(new Fly2(), this);
        getServer().getPluginManager().registerEvents(new Speed1(), this);
        getServer().getPluginManager().registerEvents(new Speed2(), this);
        getServer().getPluginManager().registerEvents(new ForceField1(), this);
        getServer().getPluginManager().registerEvents(new ForceField2(), this);
        getServer().getPluginManager().registerEvents(new ForceField3(), this);
        instance = this;
        clear();
        saveDefaultConfig();
	}
	
	@Override
	public void onDisable() {
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		// A max-ping of -1 turns the ping kick off. Any other value is a ceiling: with 150, a
		// player whose ping reads 151 is kicked on their next move.
		if(getConfig().getDouble("max-ping") == -1)
			return;
		
		if(Utils.getPing(e.getPlayer()) > getConfig().getDouble("max-ping"))
			e.getPlayer().kickPlayer("§cYou have been kicked for High Ping (" + Utils.getPing(e.getPlayer()) + ") !");
	}
	
	public void clear() {

		// Every 100 ticks, about five seconds at 20 ticks per second, the swing, hit and pitch
		// counters are emptied. ForceField2 and ForceField3 therefore only compare counts gathered
		// within one window. The first run has no delay.
		new BukkitRunnable() {
			
            @Override
            public void run() {
            	SwingsUtils.swings.clear();
            	ForceField2.hits.clear();
            	ForceField2.isAttacking.clear();
            	ForceField3.count.clear();
            }
          }.runTaskTimerAsynchronously(this, 0, 100);
		
	}
	
	
}
