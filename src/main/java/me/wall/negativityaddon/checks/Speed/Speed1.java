/*
 * Flags a player whose downward movement, made while airborne with zero fall distance, matches
 * none of a long list of allowed values. Each move event first passes the speed.enable switch and
 * then a chain of early returns: sponge or slime underfoot, a vehicle, creative mode or allowed
 * flight, rising or grounded players, elytra, low food, slabs or ice, nearby creepers, and speed
 * or jump effects. The remaining drop is halved and tested against exact values and two ranges.
 * Any move that misses them is checked again for water, ladders, slime and web around the feet
 * before an alert is raised. With speed.setback on, the move is also cancelled.
 */
package me.wall.negativityaddon.checks.Speed;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.spigot.SpigotNegativityPlayer;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import me.wall.negativityaddon.Main;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("deprecation")
public class Speed1 implements Listener {
	
	@EventHandler
	public void speedCheck(PlayerMoveEvent e) {
		// The switch is read from the loaded config on every move, so changing it takes effect on
		// the next event.
		if (!Main.instance.getConfig().getBoolean("speed.enable")) 
			return;

		Player p = e.getPlayer();
		Location to = e.getTo();
		Location from = e.getFrom();
		
		// This is the block position one below the player's current location, and it is used only
		// for the slab and ice test further down.
		Location loc = e.getPlayer().getLocation().add(0,-1, 0);

		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SPONGE) return;
		if (p.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SLIME_BLOCK) return;
		
		if (p.getEntityId() == 100) return;
		
		if (p.getVehicle() != null) return;

		if (p.getGameMode().equals(GameMode.CREATIVE)) return;
		if (p.getAllowFlight()) return;
		// Rising moves return here, so from this point the Y drop is zero or positive and f is
		// never negative.
		if (from.getY() < to.getY()) return;

		if (p.isOnGround()) return;
		// Only airborne moves whose fall distance is still zero reach the value test.
		if (p.getFallDistance() > 0) return;

		if(SpigotNegativityPlayer.getNegativityPlayer(p).hasElytra()) return;
		
		if (p.getFoodLevel() < 6) return;
		// Slabs, double slabs, packed ice or ice in the block under the player exempt the move.
		if (loc.getBlock().getType() == Material.STEP || loc.getBlock().getType() == Material.DOUBLE_STEP || loc.getBlock().getType() == Material.WOOD_STEP || loc.getBlock().getType() == Material.WOOD_DOUBLE_STEP || loc.getBlock().getType() == Material.DOUBLE_STONE_SLAB2 || loc.getBlock().getType() == Material.ICE || loc.getBlock().getType() == Material.PACKED_ICE)
			return;
		
		// Any creeper within 5 blocks on each axis stops the check, and the two tests inside match
		// the same mob, once by class and once by entity type.
		for (Entity entity : p.getNearbyEntities(5.0D, 5.0D, 5.0D)) {
			if (entity instanceof Creeper)
				return;
			
			if (entity.getType().equals(EntityType.CREEPER))
				return;
		}

		if (p.hasPotionEffect(PotionEffectType.SPEED)) return;
		if (p.hasPotionEffect(PotionEffectType.JUMP)) return;

		// This is half of the vertical drop. For example, a fall from Y 65.0 to about 64.9216
		// gives roughly 0.0784 / 2 = 0.0392, which is close to the first listed value, but only an
		// exact double match counts.
		double f = (from.getY() - to.getY()) / 2;

		// Half-steps of the downward movement that are never flagged
		if (f == 0.03920000076293961
				|| f == 0.03920000076293917
				|| f == 0.0
				|| f == 0.03276131020250217
				|| f == 0.028767927000034277
				|| f == 0.07632600455671046
				|| f == 0.013803173459940865 
				|| f == 0.018122953979760492
				|| f == 0.018122953979760492
				|| f == 0.03918750000000015
				|| f == 0.032761310202502614
				|| f == 0.02619121792176493
				|| f == 0.040443614330228694
				|| f == 0.013746000988483775
				|| f == 0.017507033767796276
				|| f == 0.01817973367687098
				|| f == 0.01653859408177394
				|| f == 0.015965626910608766
				|| f == 0.016503786845887713
				|| f == 0.005200000023841911
				|| f == 0.010000000000000009
				|| f == 0.014732501406483856
				|| f == 0.011732552240547811
				|| f == 0.005328000352859519
				|| f == 0.0333200007653236
				|| f == 0.006296864748065234
				|| f == 0.035940010583495496
				|| f == 0.016690972346944388
				|| f == 0.06653028447689735
				|| f == 0.021144478961028668
				|| f == 0.0027204774809259646
				|| f == 0.03918749999999971
				|| f == 0.022254607390188585
				|| f == 0.04061515508025826
				|| f == 0.022254607390189474
				|| f == 0.07761600225830101
				|| f == 0.10499999999999998
				|| f == 0.10499999344348909
				|| f == 0.025270519530039337
				|| f == 0.06396511038438035
				|| f == 0.007531072166550246
				|| f == 0.046580451629800734
				|| f == 0.039187499999997044
				|| f < 0.02 && f > 0.01
				|| f == 0.033320000765325375
				|| f == 0.023690967029402543
				|| f == 0.07761600225829923
				|| f == 0.07761600225830279
				|| f == 0.11681600302124195
				|| f == 0.17499999999999716
				|| f == 0.17499999999999716
				|| f == 0.23207968747772156
				|| f == 0.22680463046910404
				|| f == 0.0391875000000006
				|| f == 0.047071719097424136
				|| f == 0.03254978976379164
				|| f == 0.0750218738309556
				|| f == 0.02225460739018814 
				|| f == 0.009800000336763759
				|| f == 0.029400001010291277
				|| f == 0.02352000080823302
				|| f == 0.05096000116705568
				|| f == 0.023520000808275654 
				|| f == 0.050960001167076996
				|| f == 0.009800000336781522
				|| f == 0.02548000087563196
				|| f == 0.007840000269425218
				|| f == 0.03136000107770087 
				|| f == 0.03136000107764403
				|| f == 0.02114447896102689
				|| f == 0.002720477480927741
				|| f == 0.02939120043827259
				|| f == 0.005003033771895815
				|| f == 0.07852684485229133
				|| f == 0.05411152379635098
				|| f < 0.47 && f > 0.46
				|| f == 0.0034841843643391712
				|| f == 0.03365709126414629
				|| f == 0.04320968517403401
				|| f == 0.03337880059356735
				|| f == 0.04609868587078836
				|| f == 0.07756249999999909
				|| f == 0.0060025001168284575
				|| f == 0.003725224382066017
				|| f == 0.02643868427014695 
				|| f == 0.009614876287834306
				|| f == 0.02643868427014695 
				|| f == 0.02089388473969933
				|| f == 0.02023210002460729 
				|| f == 0.008441913610305107
				|| f == 0.032321134613610525
				|| f == 0.022927642704296147
				|| f == 0.03114600528100908
				|| f == 0.02527051953004289
				|| f == 0.07502187383095915
				|| f == 0.0426458028454455
				|| f == 0.022254607390131298
				|| f == 0.036670088836586956
				|| f == 0.020893884739702884
				|| f == 0.025094125213861673
				|| f == 0.034088546104840134
				|| f == 0.002878750056027002
				|| f == 0.0022141748754620494
				|| f == 0.022254607390301828
				|| f == 0.040615155080256926
				|| f == 0.03408854610484369
				|| f == 0.06787032969610607
				|| f == 0.05411152379635453
				|| f == 0.002214174875469155
				|| f == 0.05411152379635453
				|| f == 0.02225460739056473
				|| f == 0.020468439829734564
				|| f == 0.0206944200509227
				|| f == 0.009667699613380876
				|| f == 0.03750002384185791
				|| f == 0.06080002307891874
				|| f == 0.03772203259474338
				|| f == 0.03621390184022033
				|| f == 0.021144478961030444
				|| f == 0.00625002384185791
				|| f == 0.02554262409816488
				|| f == 0.0625
				|| f == 0.02554262409816843
				|| f == 0.02114447896102911
				|| f == 0.05992159054804702
				|| f == 0.03354439459599856
				|| f == 0.05228653300591901
				|| f == 0.08396363151805497
				|| f == 0.036400761319463015
				|| f == 0.0748727475503026
				|| f == 0.029479971746241507
				|| f == 0.06809037363654191
				|| f == 0.07333972048350113
				|| f == 0.025270519530041557
				|| f == 0.02352000080823835
				|| f == 0.031360001077651134
				|| f == 0.03920000076293939
				|| f == 0.3928124999999998
				|| f == 0.03920000076293939
				|| f == 0.7873262571990489
				|| f == 0.032989926232101396
				|| f == 0.3303750000000001
				|| f == 1.2492850116491319
				|| f == 0.9744362590014939
				|| f == 0.6747137561142442
				|| f == 0.29593749999999996
				|| f == 0.04658045162980251
				|| f == 0.025270519530041113) {
			// Listed values match only if they are reproduced to the last bit. Besides the list,
			// 0.0 (a level move) and any f strictly between 0.01 and 0.02 or between 0.46 and 0.47
			// also return. For instance, a drop of 0.03 gives f = 0.015 and is exempt.
			return;
		} else {
			// Past the value list, water or a ladder in the block at the feet ends the check.
			Material m = e.getPlayer().getLocation().getBlock().getType();

			if (m == Material.STATIONARY_WATER || m == Material.WATER)
				return;

			if (m == Material.LADDER)
				return;

			// The block at eye level is compared only with WATER, not with STATIONARY_WATER.
			Block checkWater = e.getPlayer().getEyeLocation().getBlock();
			if (checkWater.getType() == Material.WATER)
				return;

			// This builds a fresh copy of the foot position plus the three blocks below it. Slime
			// or web in any of these four exempts the move, while a ladder counts only in the
			// first block below.
			Location block = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY(),
					p.getLocation().getZ());
			Location under = block.clone().add(0.0D, -1.0D, 0.0D);
			Location underr = under.clone().add(0.0D, -1.0D, 0.0D);
			Location underrr = underr.clone().add(0.0D, -1.0D, 0.0D);

			if (under.getBlock().getType() == Material.LADDER)
				return;

			if (block.getBlock().getType() == Material.SLIME_BLOCK || under.getBlock().getType() == Material.SLIME_BLOCK
					|| underr.getBlock().getType() == Material.SLIME_BLOCK
					|| underrr.getBlock().getType() == Material.SLIME_BLOCK)
				return;

			if (block.getBlock().getType() == Material.WEB || under.getBlock().getType() == Material.WEB
					|| underr.getBlock().getType() == Material.WEB
					|| underrr.getBlock().getType() == Material.WEB)
				return;

			// isNearWeb is false only when all nine sampled points below are web, so the alert is
			// reached whenever at least one of them is not web.
			if (!isNearWeb(block))
				return;

			// The alert text carries the halved drop f, not the raw Y difference.
			SpigotNegativity.alertMod(ReportType.WARNING, p, Cheat.CHEATS.get(13), 100, "Y - " + f,
					"Y - " + f, "0");
			if (Main.instance.getConfig().getBoolean("speed.setback")) {
				// Cancelling a PlayerMoveEvent sends the player back to the from location.
				e.setCancelled(true);
			}
			return;
		}
	}

	/**
	 * Samples a 3 by 3 grid at offsets -0.3, 0 and 0.3 on X and Z, 0.5001 below loc, which is
	 * inside the block below when loc sits on a whole Y. It returns true as soon as one sampled
	 * block is not web, and false means every sample is web.
	 */
	public boolean isNearWeb(Location loc) {
		double expand = 0.3;
		for (double x = -expand; x <= expand; x += expand) {
			for (double z = -expand; z <= expand; z += expand) {
				if (loc.clone().add(x, -0.5001D, z).getBlock().getType() != Material.WEB)
					return true;
			}
		}

		return false;
	}
}
