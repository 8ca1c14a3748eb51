/*
 * Flags vertical motion that is either printed in scientific notation or zero while airborne. Each
 * move's vertical step is doubled into a motion value. Listed values mark the player as jumping,
 * and a block test marks them as near an exempt block. Either mark excuses a later zero-motion
 * move and is cleared once a move passes all checks. Creative, flying and mounted players, and
 * those with a non-air block one above their location, are skipped, and alerts cancel the move
 * when fly2.setback is on.
 */
package me.wall.negativityaddon.checks.Fly;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import java.util.Map;
import java.util.WeakHashMap;

import me.wall.negativityaddon.Main;
import me.wall.negativityaddon.utils.BlockUtils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Fly2 implements Listener {
	
	private Map<Player, Boolean> wasJumping = new WeakHashMap<Player, Boolean>(); 
	private Map<Player, Boolean> badBlock = new WeakHashMap<Player, Boolean>();
	
	@EventHandler
	public void flyCheck(PlayerMoveEvent e) {
		
		if(!Main.instance.getConfig().getBoolean("fly2.enable"))
			return;
		
		final double from = e.getFrom().getY();
		final double to = e.getTo().getY();
        // to - from - (from - to) equals twice the step, so a rise of 0.21 gives 0.42, and after
        // Math.abs a fall of 0.21 also gives 0.42.
        final double y = Math.abs(to - from - (from - to));
         
        if(e.getPlayer().getEntityId() == 100)
        	return;
        
        if(e.getPlayer().getVehicle() != null)
        	return;
        
        if (e.getPlayer().getGameMode().equals(GameMode.CREATIVE))
            return;
        
        if (e.getPlayer().getAllowFlight())
            return;
        
        if(e.getPlayer().getLocation().add(0, 1, 0).getBlock().getType() != Material.AIR)
        	return;
        
        // Double.toString uses scientific notation for nonzero magnitudes below 0.001 or from ten
        // million up. A step of 0.0004 (motion 0.0008) is therefore flagged, while an exact zero
        // prints as 0.0 and is left to the air test below.
        if(Double.toString(y).contains("E")) {
        	SpigotNegativity.alertMod(ReportType.WARNING, e.getPlayer(), Cheat.CHEATS.get(0), 100, "Suspicious MotionY - " + y, "Suspicious MotionY - " + y, "0");
        	if(Main.instance.getConfig().getBoolean("fly2.setback"))
        		e.setCancelled(true);
        	return;
        }
       
        // A recognised value marks the move, so the player's next zero-motion move in the air is
        // excused.
        if(isJumping(y)) {
        	wasJumping.put(e.getPlayer(), true);
        	return;
        }
        
        // The mark stays set until a later move passes all checks.
        if(BlockUtils.isBadBlockFly2(e.getPlayer())) {
        	badBlock.put(e.getPlayer(), true);
        	return;
        }
        
        // An alert needs zero motion, a player not on the ground, and no jump or block mark left
        // from an earlier move.
        if (y == 0.0D && y != 1.0D && !e.getPlayer().isOnGround() && !wasJumping.getOrDefault(e.getPlayer(), false) && !badBlock.getOrDefault(e.getPlayer(), false)) {
        	SpigotNegativity.alertMod(ReportType.WARNING, e.getPlayer(), Cheat.CHEATS.get(0), 100, "Impossible Air MotionY - " + y, "Impossible Air MotionY - " + y, "0");
        	if(Main.instance.getConfig().getBoolean("fly2.setback"))
        		e.setCancelled(true);
        	return;
        }
        
        // Marks are cleared only here, after a move that reached the end without an alert or an
        // early return.
        if(wasJumping.getOrDefault(e.getPlayer(), false))
        	wasJumping.put(e.getPlayer(), false);
        
        if(badBlock.getOrDefault(e.getPlayer(), false))
        	badBlock.put(e.getPlayer(), false);
	}
	
	
	/**
	 * Matches are exact double comparisons, so close values such as 0.166155635612931 and
	 * 0.1661556356129381 are listed separately.
	 */
	public boolean isJumping(double y) {
		
		if(y == 0.15680000305175845D)
			return true;
		
		if(y == 0.31046400903320404D)
			return true;
		
		if(y == 0.4610547378259273D)
			return true;
		
		if(y == 0.6086336549150886D)
			return true;
		
		if(y == 0.7532609964773105D)
			return true;
		
		if(y == 0.20816075618607321D)
			return true;
		
		if(y == 0.6663999872684467D)
			return true;
		
		if(y == 0.49627199718189097D)
			return true;
		
		if(y == 0.32954656365213353D)
			return true;
		
		if(y == 0.16615563561293456D)
			return true;
		
		if(y == 0.8399999737739563D)
			return true;
		
		if(y == 0.5700554075784723D)
			return true;
		
		if(y == 0.8949957939668352D)
			return true;
		
		if(y == 1.0338958982099467D)
			return true;
		
		if(y == 0.2792690640092914D)
			return true;
		
		if(y == 0.031110145404399603D)
			return true;
		
		if(y == 0.166155635612931D)
			return true;
		
		if(y == 0.1661556356129381D)
			return true;
		
		if(y == 0.7532609964773087D)
			return true;
		
		return false;
	}
	
	

}
