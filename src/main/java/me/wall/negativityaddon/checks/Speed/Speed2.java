/*
 * Flags horizontal movement along X or Z that exceeds the configured speed2.max-speed, and runs a
 * separate crasher test on the same deltas. Moves are skipped when flight is allowed, when there
 * is air two blocks above the feet, when snow or ice is underfoot, or when the player has a
 * vehicle, elytra, or a speed or jump effect. The badBlock map links successive events for the
 * same player.
 */
package me.wall.negativityaddon.checks.Speed;

import com.elikill58.negativity.spigot.SpigotNegativity;
import com.elikill58.negativity.spigot.SpigotNegativityPlayer;
import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import java.util.Map;
import java.util.WeakHashMap;

import me.wall.negativityaddon.Main;
import me.wall.negativityaddon.utils.CrasherUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffectType;

public class Speed2 implements Listener {

  /**
   * One flag for each player. It is set when the block above the head is air, and cleared by the
   * player's next event that reaches the speed comparison, which then raises no alert.
   */
  private Map<Player, Boolean> badBlock = new WeakHashMap<>();

  @EventHandler
  public void speedCheck2(PlayerMoveEvent e) {
    if (!Main.instance.getConfig().getBoolean("speed2.enable")) return;

    Player p = e.getPlayer();
    // The threshold is read on each event, and the same value applies to each axis in both
    // directions.
    double max = Main.instance.getConfig().getDouble("speed2.max-speed");

    if (p.getPlayer().getAllowFlight()) return;

    Location upLoc = p.getLocation().add(0, 1, 0);
    Location downLoc = p.getLocation().add(0, -1, 0);

    // upLoc is one block above the feet and getRelative(UP) one more, so this tests the block two
    // above the feet.
    if (upLoc.getBlock().getRelative(BlockFace.UP).getType() == Material.AIR) {
      badBlock.put(p, true);
      return;
    }

    if (downLoc.getBlock().getType() == Material.SNOW
        || downLoc.getBlock().getType() == Material.SNOW_BLOCK
        || downLoc.getBlock().getType() == Material.ICE
        || downLoc.getBlock().getType() == Material.PACKED_ICE) return;

    if (p.getPlayer().getVehicle() != null) return;

    if (SpigotNegativityPlayer.getNegativityPlayer(p).hasElytra()) return;

    if (!p.hasPotionEffect(PotionEffectType.SPEED) && !p.hasPotionEffect(PotionEffectType.JUMP)) {
      // a and b are the X and Z deltas, and c and d are their negations, so one comparison against
      // max catches movement in either direction on either axis. With max 0.5, moving X from 10.0
      // to 9.3 gives c of about 0.7, which passes the test.
      double a = e.getTo().getX() - e.getFrom().getX();
      double b = e.getTo().getZ() - e.getFrom().getZ();
      double c = e.getFrom().getX() - e.getTo().getX();
      double d = e.getFrom().getZ() - e.getTo().getZ();

      if (!badBlock.getOrDefault(p, false) && (a > max || b > max || c > max || d > max)) {

        // Horizontal deltas that are never flagged
        if (a == -0.6304231051131239
            || a == 0.6304231051131239
            || a == 1.3277580744476722
            || a == -1.3277580744476722) return;

        // As with the X values above, only an exact match of these Z deltas returns before the
        // crasher test and the alert.
        if (b == -0.003766645793803036 || b == 0.003766645793803036) return;

        if (c == -0.6304231051131239
            || c == 0.6304231051131239
            || c == -1.3277580744476722
            || c == 1.3277580744476722) return;

        if (d == -0.003766645793803036 || d == 0.003766645793803036) return;

        // A new CrasherUtils is created on each call, and the decision uses only the four deltas.
        if (new CrasherUtils().isCrashing(a, b, c, d)) {
          // crasher-action is compared ignoring case. kill sets health to zero and kick
          // disconnects the player, and both return before the alert.
          if (Main.instance.getConfig().getString("crasher-action").equalsIgnoreCase("kill")) {
            p.setHealth(0);
            return;
          } else if (Main.instance.getConfig().getString("crasher-action").equalsIgnoreCase("kick")) {
            p.kickPlayer("§cDont even try to §4§lcrash §cour server !");
            return;
          } else {
            Main.instance
                .getServer()
                .getConsoleSender()
                .sendMessage("§cError in config.yml ! crasher-action must be kill or kick !");
            // This changes only the loaded configuration, so later detections kill until it is
            // reloaded, while this event falls through to the normal alert.
            Main.instance.getConfig().set("crasher-action", "kill");
          }
        }

        SpigotNegativity.alertMod(
            ReportType.WARNING,
            p,
            Cheat.CHEATS.get(13),
            100,
            "Faster than normal (" + a + "," + b + "," + c + "," + d + ")",
            "Faster than normal (" + a + "," + b + "," + c + "," + d + ")",
            "0");
        if (Main.instance.getConfig().getBoolean("speed2.setback")) e.setCancelled(true);
      }

      // The flag is cleared whether or not the speed comparison was true, so a single event that
      // reaches this point consumes it.
      if (badBlock.getOrDefault(p, false)) badBlock.put(p, false);
    } else {
      return;
    }
  }
}
