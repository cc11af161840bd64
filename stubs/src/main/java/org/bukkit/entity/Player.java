// Stand-in for the Bukkit API (not the real server): an online player; what is sent to them is
// printed with their name and recorded.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

    private final String name;
    private boolean op;
    private boolean sneaking;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>(), actionBars = new ArrayList<>(), titles = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Player(String name, Location location) {
        super(location, offlineUUID(name));
        this.name = name;
    }

    /**
     * Stand-in: the offline-mode UUID of a name.
     */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        this.op = value;
    }

    /**
     * A value set with setPermission wins; else a declared permission's default; else ops only.
     */
    @Override
    public boolean hasPermission(String name) {
        if (permissions.containsKey(name)) return permissions.get(name);
        Permission perm = Bukkit.getPluginManager().getPermission(name);
        return (perm == null ? PermissionDefault.OP : perm.getDefault()).getValue(op);
    }

    /** Stand-in: sets a permission node for this player. */
    public void setPermission(String node, boolean value) {
        permissions.put(node, value);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        this.sneaking = sneak;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] chat: " + ChatColor.stripColor(message));
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String text = (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle);
        titles.add(text);
        System.out.println("[" + name + "] title: " + ChatColor.stripColor(text));
    }

    public Spigot spigot() {
        return spigot;
    }

    public void updateInventory() {
    }

    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
    }

    /** Stand-in: the chat messages sent to this player, colour codes kept. */
    public List<String> getMessages() {
        return messages;
    }

    /** Stand-in: the action bars sent to this player, colour codes kept. */
    public List<String> getActionBars() {
        return actionBars;
    }

    /** Stand-in: the titles sent to this player, as "title | subtitle", colour codes kept. */
    public List<String> getTitles() {
        return titles;
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toLegacyText(components);
            if (position != ChatMessageType.ACTION_BAR) {
                Player.this.sendMessage(text);
                return;
            }
            actionBars.add(text);
            System.out.println("[" + name + "] actionbar: " + ChatColor.stripColor(text));
        }
    }
}
