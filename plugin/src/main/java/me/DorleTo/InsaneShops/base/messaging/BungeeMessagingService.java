package me.DorleTo.InsaneShops.base.messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UTFDataFormatException;
import java.util.Arrays;

import me.DorleTo.InsaneShops.base.BungeeTechPlugin;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

/**
 * Sends and receives single strings over the "BungeeCord" channel on the proxy.
 */
public class BungeeMessagingService extends MessagingService implements Listener {

    public BungeeMessagingService(BungeeTechPlugin plugin) {
        ProxyServer.getInstance().getPluginManager().registerListener(plugin.getBootstrap(), this);
        ProxyServer.getInstance().registerChannel("BungeeCord");
    }

    @EventHandler
    public void message(PluginMessageEvent e){
        // Only "BungeeCord" messages sent by a backend server count; a player's client could send
        // anything on any channel.
        if(!e.getTag().equals("BungeeCord") || !(e.getSender() instanceof Server))
            return;

        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(e.getData()));

            // Empty payloads are ignored instead of raising an EOFException.
            if(in.available() == 0)
                return;

            // The payload is one writeUTF string, a two-byte length followed by modified UTF-8.
            // Truncated or malformed data is dropped silently.
            onReceive(in.readUTF());
        } catch (EOFException | UTFDataFormatException ignored) {
        } catch (IOException f){
            f.printStackTrace();
        }
    }

    public boolean send(String message, ServerInfo ... servers){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(out);
        try {
            // writeUTF fails for text longer than 65535 encoded bytes; then nothing is sent and false
            // tells the caller.
            dos.writeUTF(message);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // No servers given means broadcast to every server
        for(ServerInfo info : servers.length != 0 ? Arrays.asList(servers) : ProxyServer.getInstance().getServers().values())
            info.sendData("BungeeCord", out.toByteArray());

        return true;
    }

}
