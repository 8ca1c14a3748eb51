// Stand-in for the server API (no registry serves it).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Not Cancellable here, unlike Bukkit's PlayerAnimationEvent.
 */
public class PlayerAnimationEvent extends Event {

    private final Player player;
    private final PlayerAnimationType animationType;

    public PlayerAnimationEvent(Player player, PlayerAnimationType animationType) {
        this.player = player;
        this.animationType = animationType;
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerAnimationType getAnimationType() {
        return animationType;
    }
}
