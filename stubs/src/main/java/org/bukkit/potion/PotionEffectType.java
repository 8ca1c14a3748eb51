// Stand-in for the server API (no registry serves it).
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, JUMP
}
