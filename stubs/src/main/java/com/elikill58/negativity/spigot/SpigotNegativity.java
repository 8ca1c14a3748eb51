// Stand-in for the Negativity plug-in (no registry serves it): prints each alert on the console.
package com.elikill58.negativity.spigot;

import com.elikill58.negativity.universal.Cheat;
import com.elikill58.negativity.universal.ReportType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SpigotNegativity {

    public static void alertMod(ReportType type, Player p, Cheat c, int reliability, String proof, String detail,
            String extra) {
        Bukkit.getServer().getConsoleSender().sendMessage("[Negativity] " + type + " " + p.getName() + " "
                + c.getName() + " (reliability " + reliability + "): " + proof);
    }
}
