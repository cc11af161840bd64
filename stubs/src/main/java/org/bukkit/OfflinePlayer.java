// Stand-in for the Bukkit API (not the real server): a player who may or may not be online.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

    UUID getUniqueId();

    String getName();
}
