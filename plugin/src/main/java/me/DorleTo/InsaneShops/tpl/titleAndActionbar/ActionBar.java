package me.DorleTo.InsaneShops.tpl.titleAndActionbar;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * Sends text to the action bar above the hotbar through Spigot's chat API.
 */
public class ActionBar {

    // The plugin is not needed by Spigot's chat API; the constructor keeps the callers' form.
    public ActionBar(SpigotTechPlugin plugin) {
    }

    public void sendActionBar(Player player, String text) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
    }
}
