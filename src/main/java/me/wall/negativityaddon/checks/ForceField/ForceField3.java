package me.wall.negativityaddon.checks.ForceField;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ForceField3 implements Listener {

	/**
	 * The pitch of each attacking player's last hit.
	 */
	private Map<Player, Float> lastPitch = new WeakHashMap<Player, Float>();
	public static Map<Player, Integer> count = new WeakHashMap<Player, Integer>();
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))
			return;
		
		if(e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			final float pitch = p.getEyeLocation().getPitch();
			// For example, a pitch of 30 with a last pitch of 15 counts, since 30 - 10.5 = 19.5 >
			// 15.
			if(lastPitch.getOrDefault(p, 0f) < pitch - 10.5) {
				count.put(p, count.getOrDefault(p, 0) + 1);
				Bukkit.broadcastMessage(pitch - 10.5 + " | " + lastPitch.getOrDefault(p, 0f));
			}
			
			// Count is kept for each player and is also reset by the timer in Main.
			if(count.getOrDefault(p, 0) >= 14) {
				Bukkit.broadcastMessage("cheater?");
				count.put(p, 0);
			}
			
            lastPitch.put(p, pitch);
		}
		
	}
	
	
}
