/*
 * Flags a player's melee hit when a two-block-high solid wall stands between them and the target.
 * Only direct entity attacks by a player are checked, and only when the target lies mostly along
 * one axis. The block one step from the damager toward the target is tested together with the
 * block above it. The alert and the hit cancellation follow the forcefield config flags.
 */
package me.wall.negativityaddon.checks.ForceField;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import me.wall.negativityaddon.Main;
import me.wall.negativityaddon.utils.Distance;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class ForceField1 implements Listener {

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(!(e.getDamager() instanceof Player))
			return;
		
		Distance distance = new Distance(e.getDamager().getLocation(), e.getEntity().getLocation());
		
		double x = distance.getXDifference();
		double z = distance.getZDifference();
		
		if(!e.getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))
			return;

		// An exact zero difference on either axis skips the hit.
		if(x == 0 || z == 0)
			return;
		
		if (distance.getYDifference() >= 0.6D)
	          return;
		
		Location l = null;
	    // With x at most 0.5 and z at least 1, the target is treated as lying along the z axis.
	    // Comparing Z coordinates picks the sign, so a damager at z 10 hitting a target at z 8
	    // tests the block at z 9.
	    if ((x <= 0.5D) && (z >= 1.0D)) {
	        if(e.getDamager().getLocation().getZ() > e.getEntity().getLocation().getZ())
	          l = e.getDamager().getLocation().clone().add(0.0D, 0.0D, -1.0D);
	        else
	          l = e.getDamager().getLocation().clone().add(0.0D, 0.0D, 1.0D);
	    } else if ((z <= 0.5D) && (x >= 1.0D)) {
	    	
	        if(e.getDamager().getLocation().getX() > e.getEntity().getLocation().getX())
	          l = e.getDamager().getLocation().clone().add(-1.0D, 0.0D, 0.0D);
	        else
	          l = e.getDamager().getLocation().clone().add(1.0D, 0.0D, 0.0D);
	      }
	    
	    // If neither axis case matched, l stays null and the hit passes.
	    boolean failed = false;
	    if (l != null)
	        failed = ((l.getBlock().getType().isSolid())) && (l.clone().add(0.0D, 1.0D, 0.0D).getBlock().getType().isSolid());
	    
	    if(failed) {
	    	// The wall test runs regardless of config; only the alert and cancellation depend on
	    	// forcefield.enable.
	    	if(Main.instance.getConfig().getBoolean("forcefield.enable")) {
	    		SpigotNegativity.alertMod(ReportType.WARNING, (Player) e.getDamager(), Cheat.CHEATS.get(17), 100, "X - " + x + ", Z - " + z, "X - " + x + ", Z - " + z, "0");
	    		if(Main.instance.getConfig().getBoolean("forcefield.cancel-hit"))
	    			e.setCancelled(true);
	    	}
	    }
	}
	
}
