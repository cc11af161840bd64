/*
 * Sends and receives plain strings over the "BungeeCord" plugin channel on a Bukkit server. The
 * constructor registers the channel in both directions with this object as the incoming handler.
 * Each incoming payload is read as one length-prefixed UTF string and passed to the listeners
 * through onReceive. send encodes a string the same way and routes it through an online player's
 * connection.
 */
package me.DorleTo.InsaneShops.base.messaging;

import com.google.common.collect.Iterables;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class SpigotMessagingService extends MessagingService implements PluginMessageListener {

    private SpigotTechPlugin plugin;

    public SpigotMessagingService(SpigotTechPlugin plugin) {
        this.plugin = plugin;

        Bukkit.getMessenger().registerOutgoingPluginChannel(plugin.getBootstrap(), "BungeeCord");
        Bukkit.getMessenger().registerIncomingPluginChannel(plugin.getBootstrap(), "BungeeCord", this);
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] bytes) {
        // The channel name is not checked here, because this listener is registered for
        // "BungeeCord" alone.
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));

            // An empty payload is dropped; a payload shorter than its length prefix ends in an
            // EOFException, which is also ignored.
            if(in.available() == 0)
                return;

            onReceive(in.readUTF());
        } catch (EOFException ignored) {
        } catch (IOException f){
            f.printStackTrace();
        }
    }

    public boolean send(String message){
        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF(message);

        // Plugin messages need an online player to travel through
        Player player = Iterables.getFirst(Bukkit.getOnlinePlayers(), null);
        // With nobody online there is no connection to carry the message, so nothing is sent or
        // queued and false is returned.
        if(player == null)
            return false;

        player.sendPluginMessage(plugin.getBootstrap(), "BungeeCord", out.toByteArray());

        return true;
    }

}
