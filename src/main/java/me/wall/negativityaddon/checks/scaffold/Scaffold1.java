/*
 * A Bukkit listener that receives each block-place event through onPlace and keeps an int field
 * named count.
 */
package me.wall.negativityaddon.checks.scaffold;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Scaffold1 implements Listener {

    int count;

    public Scaffold1() {
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
    }
}
