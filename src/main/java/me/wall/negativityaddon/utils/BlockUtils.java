/*
 * Tells whether the block just below a player's feet is one of a fixed set of slab, double-slab,
 * ice, packed-ice and stair materials. The one static method reads the player's location, steps
 * one block down, and compares that block's material against the list. It keeps no state between
 * calls.
 */
package me.wall.negativityaddon.utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockUtils {

    public static boolean isBadBlockFly2(Player p) {
        // The offset is taken from the feet position, and getBlock then picks the block containing
        // that point, so a player standing on a block checks that block.
        Location loc = p.getLocation().add(0, -1, 0);
        Block b = loc.getBlock();
        Material t = b.getType();

        // Enum constants are compared by identity, and any material not listed, air included,
        // gives false.
        if (
                t == Material.STEP ||
                        t == Material.DOUBLE_STEP ||
                        t == Material.WOOD_STEP ||
                        t == Material.WOOD_DOUBLE_STEP ||
                        t == Material.DOUBLE_STONE_SLAB2 ||
                        t == Material.ICE ||
                        t == Material.PACKED_ICE ||
                        t == Material.DARK_OAK_STAIRS ||
                        t == Material.ACACIA_STAIRS ||
                        t == Material.BIRCH_WOOD_STAIRS ||
                        t == Material.NETHER_BRICK_STAIRS ||
                        t == Material.BRICK_STAIRS ||
                        t == Material.COBBLESTONE_STAIRS ||
                        t == Material.JUNGLE_WOOD_STAIRS ||
                        t == Material.QUARTZ_STAIRS ||
                        t == Material.RED_SANDSTONE_STAIRS ||
                        t == Material.SANDSTONE_STAIRS ||
                        t == Material.SMOOTH_STAIRS ||
                        t == Material.SPRUCE_WOOD_STAIRS ||
                        t == Material.WOOD_STAIRS) {
            return true;
        }
        return false;
    }
}
