// Stand-in for the Bukkit API (not the real server): remembers the registered channels; no
// messages travel (there is no proxy).
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {

    private final Set<String> outgoing = new HashSet<>(), incoming = new HashSet<>();

    @Override
    public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        outgoing.add(channel);
    }

    @Override
    public synchronized void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.add(channel);
    }

    @Override
    public synchronized Set<String> getOutgoingChannels() {
        return new HashSet<>(outgoing);
    }

    @Override
    public synchronized Set<String> getIncomingChannels() {
        return new HashSet<>(incoming);
    }
}
