// Stand-in for the Bukkit API (not the real server): the plug-in messaging channels.
package org.bukkit.plugin.messaging;

import java.util.Set;

import org.bukkit.plugin.Plugin;

public interface Messenger {

    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);

    Set<String> getOutgoingChannels();

    Set<String> getIncomingChannels();
}
