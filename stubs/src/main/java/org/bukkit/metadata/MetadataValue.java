// Stand-in for the Bukkit API (not the real server): a value a plug-in attached to an object.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    Object value();

    String asString();

    Plugin getOwningPlugin();
}
