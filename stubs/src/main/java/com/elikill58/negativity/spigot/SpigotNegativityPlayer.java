// Stand-in for the Negativity plug-in (no registry serves it): what it knows of a player.
package com.elikill58.negativity.spigot;

import org.bukkit.entity.Player;

public class SpigotNegativityPlayer {

    private final Player player;

    private SpigotNegativityPlayer(Player player) {
        this.player = player;
    }

    public static SpigotNegativityPlayer getNegativityPlayer(Player p) {
        return new SpigotNegativityPlayer(p);
    }

    public boolean hasElytra() {
        return player.elytra;
    }
}
