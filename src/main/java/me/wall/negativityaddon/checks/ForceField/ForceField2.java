/*
 * Compares each player's melee hit count with the swing count kept in SwingsUtils, and alerts when
 * hits do not equal swings plus one. Both counters live in static maps that Main's timer empties
 * every 100 ticks, so the comparison spans one window.
 */
package me.wall.negativityaddon.checks.ForceField;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import java.util.Map;
import java.util.WeakHashMap;

import me.wall.negativityaddon.Main;
import me.wall.negativityaddon.utils.SwingsUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ForceField2 implements Listener {

	public static Map<Player, Integer> hits = new WeakHashMap<Player, Integer>();
	public static Map<Player, Boolean> isAttacking = new WeakHashMap<Player, Boolean>();
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))
			return;
		
		if(e.getDamager() instanceof Player) {
			
			isAttacking.put((Player) e.getDamager(), true);
			
			Player p = (Player) e.getDamager();
			
            // The current hit is counted before comparing. For example, after 3 swings a fourth
            // hit (hitCount 4) passes, while a third hit alerts.
            int hitCount = hits.getOrDefault(p, 0) + 1;
            hits.put(p, hitCount);

            if (SwingsUtils.swings.getOrDefault(p, 0) + 1 != hitCount) {
            	// The hit counter is updated even when forcefield2.enable is off.
            	if(Main.instance.getConfig().getBoolean("forcefield2.enable")) {
            		SpigotNegativity.alertMod(ReportType.WARNING, p, Cheat.CHEATS.get(17), 100, "Swings - " + SwingsUtils.swings.getOrDefault(p, 0) + ", Hits - " + hitCount, "Swings - " + SwingsUtils.swings.getOrDefault(p, 0) + ", Hits - " + hitCount, "0");
                	if(Main.instance.getConfig().getBoolean("forcefield2.cancel-hit"))
                        e.setCancelled(true);
            	}
            }
		}
		
	}
	
	
	
}
