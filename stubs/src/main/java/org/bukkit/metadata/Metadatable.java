// Stand-in for the Bukkit API (not the real server): an object plug-ins can attach values to.
package org.bukkit.metadata;

import java.util.List;

public interface Metadatable {

    void setMetadata(String metadataKey, MetadataValue newMetadataValue);

    List<MetadataValue> getMetadata(String metadataKey);
}
