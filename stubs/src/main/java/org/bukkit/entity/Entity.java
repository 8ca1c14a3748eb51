// Stand-in for the server API (no registry serves it).
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {

    Location getLocation();

    EntityType getType();
}
