// Stand-in for the Negativity plug-in (no registry serves it).
package com.elikill58.negativity.spigot.utils;

import org.bukkit.entity.Player;

public class Utils {

    public static int getPing(Player p) {
        return p.ping;
    }
}
