package me.wall.negativityaddon.utils;

import org.bukkit.Location;

public class Distance {

    private final Location from;
    private final Location to;

    public Distance(Location from, Location to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Each difference is the absolute distance along its axis, so it never depends on which of the
     * two locations is further along.
     */
    public double getXDifference() {
        return Math.abs(from.getX() - to.getX());
    }

    public double getYDifference() {
        return Math.abs(from.getY() - to.getY());
    }

    public double getZDifference() {
        return Math.abs(from.getZ() - to.getZ());
    }
}
