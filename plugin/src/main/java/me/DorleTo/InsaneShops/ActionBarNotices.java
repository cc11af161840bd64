/*
 * On each SEC update, shows every online player an action-bar hint while they look at a block
 * within three blocks whose material name contains CHEST. The hint is the open-shop text when a
 * shop sits at that block's location, or the create-shop text when no shop is there and the player
 * holds an item. The shown set records who may have a hint on screen, so an empty message clears
 * it once when they look away. The ActionBarNotices system setting, which defaults to true, turns
 * the feature off when false.
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;
import me.DorleTo.InsaneShops.tpl.titleAndActionbar.ActionBar;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ActionBarNotices implements Listener {

    private InsaneShops plugin;
    private ActionBar actionBar;
    /**
     * Holds players who may have a hint on screen; a player leaves the set only after the empty
     * message has cleared their bar.
     */
    private Set<Player> shown;

    public ActionBarNotices(InsaneShops plugin) {
        this.plugin = plugin;
        this.actionBar = new ActionBar(plugin);
        this.shown = new HashSet<>();

        plugin.getSystemStorage().addDefault("ActionBarNotices", true, Mode.GLOBAL_PREFERRED);

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @EventHandler
    public void notice(UpdateEvent e) {
        if (e.getUpdateTime() != UpdateTime.SEC) return;

        if (!plugin.getSystemStorage().get("ActionBarNotices", Mode.GLOBAL_PREFERRED).toBoolean()) return;

        Shop[] shops = plugin.getShops();

        for (Player player : Bukkit.getOnlinePlayers()) {
            Block block = null;

            try {
                // getTargetBlock can throw IllegalStateException; the block then stays null and
                // the player counts as looking at nothing.
                block = player.getTargetBlock(null, 3);
            } catch (IllegalStateException ignored) {
            }

            // The material name is matched on the substring, so any type whose name contains CHEST
            // qualifies, not only the plain chest.
            if (block == null || !block.getType().name().contains("CHEST")) {
                if (shown.contains(player)) {
                    actionBar.sendActionBar(player, "");
                    shown.remove(player);
                }
                continue;
            }

            // Added before the shop lookup, so a player at a non-shop chest with an empty hand is
            // still cleared later, even though no hint was sent.
            shown.add(player);

            Block finalBlock = block;
            Shop found = Arrays.stream(shops)
                    .filter(shop -> shop.getLocation().equals(finalBlock.getLocation()))
                    .findAny().orElse(null);

            if (found != null) {
                actionBar.sendActionBar(player, T.ACTIONBAR_NOTICES_OPENSHOP.get().toString());
            } else if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR) {
                actionBar.sendActionBar(player, T.ACTIONBAR_NOTICES_CREATESHOP.get().toString());
            }

        }
    }

}
