package me.wall.negativityaddon.checks.ForceField;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ForceField3 implements Listener {

	/**
	 * The pitch of the last hit, shared by every attacking player.
	 */
	private float lastPitch;
	public static int count;
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))
			return;
		
		if(e.getDamager() instanceof Player) {
			Player p = (Player) e.getDamager();
			final float pitch = p.getEyeLocation().getPitch();
			// For example, a pitch of 30 with a last pitch of 25 counts, since 30 - 10.5 = 19.5 <
			// 25.
			if(lastPitch > pitch - 10.5) {
				count++;
				Bukkit.broadcastMessage(pitch - 10.5 + " | " + lastPitch);
			}
			
			// Count is shared by all players and is also reset by the timer in Main.
			if(count >= 14) {
				Bukkit.broadcastMessage("cheater?");
				count = 0;
			}
			
            lastPitch = pitch;
		}
		
	}
	
	
}
