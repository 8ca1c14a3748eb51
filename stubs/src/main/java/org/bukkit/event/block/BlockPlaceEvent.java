// Stand-in for the server API (no registry serves it): the stand-in server never fires it.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
