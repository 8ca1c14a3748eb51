// Stand-in for the server API (no registry serves it).
package org.bukkit.entity;

public enum EntityType {
    PLAYER, CREEPER
}
