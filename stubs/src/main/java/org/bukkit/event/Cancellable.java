// Stand-in for the Bukkit API (not the real server): an event listeners can cancel.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
