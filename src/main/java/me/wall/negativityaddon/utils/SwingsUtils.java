/*
 * Counts, per player, the arm swings that come while ForceField2.isAttacking flags that player.
 * Each counted swing then clears the flag, so one flagged attack adds at most one swing.
 */
package me.wall.negativityaddon.utils;

import java.util.Map;
import java.util.WeakHashMap;

import me.wall.negativityaddon.checks.ForceField.ForceField2;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;

public class SwingsUtils implements Listener {

    /**
     * Weak keys let a player's entry go once nothing else references that Player. The map is
     * public and static, so other code can read it.
     */
    public static Map<Player, Integer> swings = new WeakHashMap<>();


    @EventHandler
    public void onPlayerAnimationEvent(PlayerAnimationEvent e) {
        // getOrDefault treats a player missing from isAttacking as not attacking.
        if (e.getAnimationType().equals(PlayerAnimationType.ARM_SWING) && ForceField2.isAttacking.getOrDefault(e.getPlayer(), false)) {
            Player p = e.getPlayer();
            swings.put(p, swings.getOrDefault(p, 0) + 1);
            ForceField2.isAttacking.put(p, false);
        }
    }
}
