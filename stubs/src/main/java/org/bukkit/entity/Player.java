// Stand-in for the server API (no registry serves it): a player whose state the stand-in server's
// typed commands set in its public fields.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity {

    private final Server server;
    private final String name;
    private final int entityId;
    public Location location;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight;
    public boolean onGround;
    public boolean elytra;
    public float fallDistance;
    public int foodLevel = 20;
    public int ping;
    public final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

    public Player(Server server, String name, int entityId, Location location) {
        this.server = server;
        this.name = name;
        this.entityId = entityId;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public int getEntityId() {
        return entityId;
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public World getWorld() {
        return location.getWorld();
    }

    /** The stand-in world has no vehicles. */
    public Entity getVehicle() {
        return null;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.contains(type);
    }

    /** The other players inside the box that reaches x, y and z from this player each way. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Player other : server.getOnlinePlayers()) {
            Location at = other.location;
            if (other != this && Math.abs(at.getX() - location.getX()) <= x
                    && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z)
                nearby.add(other);
        }
        return nearby;
    }

    /**
     * Health is not kept, and only a value of 0 or less has an effect, printing the death; Bukkit
     * stores it and throws for values outside 0 to the maximum.
     */
    public void setHealth(double health) {
        if (health <= 0)
            server.getConsoleSender().sendMessage(name + " died");
    }

    public void kickPlayer(String message) {
        server.getConsoleSender().sendMessage(name + " was kicked: " + message);
        server.getOnlinePlayers().remove(this);
    }
}
