package me.DorleTo.InsaneShops.tpl.titleAndActionbar;

import org.bukkit.entity.Player;

public class Title {

    /**
     * Shows a title and subtitle; times are in ticks.
     */
    public static void sendFullTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}
