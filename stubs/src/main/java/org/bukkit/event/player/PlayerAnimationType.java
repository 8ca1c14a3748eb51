// Stand-in for the server API (no registry serves it).
package org.bukkit.event.player;

public enum PlayerAnimationType {
    ARM_SWING
}
