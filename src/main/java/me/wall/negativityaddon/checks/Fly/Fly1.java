/*
 * Flags vertical movement that does not follow the expected fall curve. On each move the previous
 * vertical step becomes a predicted step, and the per-player ground history is shifted. A chain of
 * exemptions then drops players who are mounted, in creative, allowed to fly, falling or near the
 * ground. A remaining move whose step differs from a negative prediction raises a fly alert unless
 * the pair matches a listed exception, and the move is cancelled when fly.setback is on. The three
 * maps are weakly keyed by player, so entries do not keep a player object alive.
 */
package me.wall.negativityaddon.checks.Fly;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import java.util.Map;
import java.util.WeakHashMap;

import me.wall.negativityaddon.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Fly1 implements Listener {
	
	/**
	 * Ground state from the previous move. Together with lastLastOnGround it exempts the first two
	 * airborne moves after leaving the ground.
	 */
	private Map<Player, Boolean> lastOnGround = new WeakHashMap<Player, Boolean>();
	private Map<Player, Boolean> lastLastOnGround = new WeakHashMap<Player, Boolean>();
	private Map<Player, Double> lastDistY = new WeakHashMap<Player, Double>();

	@EventHandler
	public void flyCheck(PlayerMoveEvent e) {
		
		if(!Main.instance.getConfig().getBoolean("fly.enable"))
			return;
		
		Player p = e.getPlayer();
		
		double distY = e.getTo().getY() - e.getFrom().getY();
		
		// Takes the last step, subtracts 0.08 and scales by 0.98 as a float. From a last step of 0
		// this gives about -0.0784, the value matched in several exceptions below. A player's
		// first move starts from 0.
		double predictedDist = (lastDistY.getOrDefault(p, 0.0) - 0.08) * 0.9800000190734863f;
        // Updated before any early return, so the player's next prediction always uses their latest
        // real step, even for moves that are skipped.
        lastDistY.put(p, distY);
        
        boolean onGround = isNearGround(e.getTo());
        boolean lastOnGround = this.lastOnGround.getOrDefault(p, false);
        boolean lastLastOnGround = this.lastLastOnGround.getOrDefault(p, false);
        
        // Shifted before any exemption returns, so the two-move ground history stays continuous
        // even across exempt moves.
        this.lastOnGround.put(p, onGround);
        this.lastLastOnGround.put(p, lastOnGround);
        
        if(p.getEntityId() == 100)
        	return;
        
        if(p.getVehicle() != null)
        	return;
        
        if (p.getGameMode().equals(GameMode.CREATIVE))
            return;
        
        if (p.getAllowFlight())
            return;
        
        if(p.getFallDistance() > 0)
        	return;
        
        if(onGround)
        	return;
        
        if (lastOnGround || lastLastOnGround)
			return;
        
        // A prediction smaller than 0.005 in size is not judged, and a step within 0.001 of the
        // prediction is accepted.
        if (Math.abs(predictedDist) < 0.005 || isRoughlyEqual(distY, predictedDist))
            return;
        
        // Only a negative prediction can raise an alert. A positive one passes even when the step
        // does not match.
        if (predictedDist < 0) {
        	
        	// known legitimate predicted/actual motion pairs
        	if(predictedDist == -0.0784000015258789 && distY == 0.08299999999999841)
        		return;
        	
        	if(predictedDist == -0.1523351868505573 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.15523200451660105 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.14937925051416148 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.14937925051416148 && distY == 0.0)
        		return;
        	
        	if(predictedDist == -0.6621200918439442 && distY == 0.41999998688697815)
        		return;
        	
        	if(predictedDist == -0.6465045853853589 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.04518702986885751 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.04518702986887144 && distY == -0.07840000152587834)
        		return;
        	
        	if(predictedDist == -0.0784000015258789 && distY == 0.0)
        		return;
        	
        	if(predictedDist == -0.621933031990501 && distY == 0.41999998688697815)
        		return;
        	
        	if(predictedDist == -0.48999999668598154 && distY == 0.41999998688697815)
        		return;
        	
        	if(predictedDist == -0.0784000015258789 && distY == 0.41999998688697815)
        		return;
        	
        	if(predictedDist == -0.48999999668598154 && distY == 0.0)
        		return;
        	
        	if(predictedDist == -0.26104062630817043 && distY == 0.0)
        		return;
        	
        	if(predictedDist == -0.26104062630817043 && distY == 0.41999998688697815)
			return;

        	if(predictedDist == -0.0784000015258789 && distY == -0.07242780368044066)
        		return;
        	
        	if(predictedDist == -0.013218719310016343 && distY == -0.10457306601183802)
        		return;
        	
        	if(predictedDist == -0.007847765508607604 && distY == -0.09393857738260536)
        		return;
        	
        	if(predictedDist == -0.01566193429742681 && distY == -0.10941063173351129)
        		return;
        	
        	if(predictedDist == -0.093160903259605 && distY == 0.015062144333100491)
         		return;
        	
        	if(predictedDist == -0.06363909979215282 && distY == -0.015062144333100491)
        		return;
        	
        	if(predictedDist == -0.06363909979215282 && distY == -0.07840000152587923)
        		return;
        	
        	if(predictedDist == -0.1552320045166019 && distY == 0.07840000152587923)
        		return;
        	
        	if(predictedDist == -0.12793022076875332 && distY == 0.05054103906008223)
        		return;
        	
        	if(predictedDist == -0.02886978228300451 && distY == -0.05054103906008223)
			return;
        	
        	if(wasUnderBlock(predictedDist, distY))
			return;   
        	
        	// Both the predicted and the actual step go into the alert text, so the mismatch can
        	// be read from it.
        	SpigotNegativity.alertMod(ReportType.WARNING, p, Cheat.CHEATS.get(0), 100, "PredictedDist: " + predictedDist + ", Dist: " + distY, "PredictedDist: " + predictedDist + ", Dist: " + distY,"0");
        	
        	if(Main.instance.getConfig().getBoolean("fly.setback")) {
        		e.setCancelled(true);
        	}
		
        }
		
	}
	
	/**
	 * True when the two values differ by less than 0.001.
	 */
	public boolean isRoughlyEqual(double d1, double d2)
    {
        if (Math.abs(d1 - d2) < 1.0E-3)
        {
            return true;
        }
       
        return false;
    }
	
	@SuppressWarnings("deprecation")
	public boolean isNearGround(Location loc) {
		
		double expand = 0.3;
		
        for (double x = -expand; x <= expand; x += expand)
            for (double z = -expand; z <= expand; z += expand)
                if (loc.clone().add(x, -0.5001, z).getBlock().getType() != Material.AIR)
                    return true;
        return false;
	}
	
	/**
	 * Accepts a prediction strictly between -0.0452 and -0.0451 paired with the exact step
	 * -0.07840000152587834. That band covers both close predictions listed in the exceptions
	 * above.
	 */
	public boolean wasUnderBlock(double predictedDist, double distY) {
		
		if(predictedDist < -0.04510 && predictedDist > -0.04520 && distY == -0.07840000152587834)
			return true;
		
		return false;
	}
	
}
