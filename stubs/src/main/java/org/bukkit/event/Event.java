// Stand-in for the server API (no registry serves it). Every event carries the cancelled flag here;
// only the Cancellable ones are cancelled by their handlers.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
