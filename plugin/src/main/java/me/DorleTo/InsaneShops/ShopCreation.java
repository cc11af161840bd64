/*
 * Opens the shop creation menu when a player sneaks and left-clicks a chest, trapped chest or
 * ender chest while holding an item. The constructor creates a "Prevent-If-Protected" setting that
 * defaults to true, then registers the listener. create runs its checks in order and stops at the
 * first one that fails. Permission, a serialize-and-read-back test of the held item, and a
 * per-player shop limit decide whether ShopCreationInterface opens or the player gets a message.
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;

import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.base.systemStorage.SystemField;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.gui.ShopCreationInterface;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.utilities.ProtectionCheckerUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ShopCreation implements Listener {

    private InsaneShops plugin;

    private SystemField preventIfProtected;

    public ShopCreation(InsaneShops plugin) {
        this.plugin = plugin;


        this.preventIfProtected = plugin.getSystemStorage().newField("Prevent-If-Protected", true, Mode.LOCAL);

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void create(PlayerInteractEvent event) {
        if(event.getClickedBlock() == null) return;

        if(!Arrays.asList(Material.CHEST, Material.TRAPPED_CHEST, Material.ENDER_CHEST).contains(event.getClickedBlock().getType())) return;

        if(event.getAction() != Action.LEFT_CLICK_BLOCK) return;

        // When the setting is on and ProtectionCheckerUtil says the player may not build here, the
        // click is left alone entirely, so it is not cancelled either.
        if(this.preventIfProtected.get().toBoolean() && !ProtectionCheckerUtil.canBuild(event.getPlayer(), event.getClickedBlock().getLocation())) return;

        if(!event.getPlayer().isSneaking()) return;

        if(event.getItem() == null) return;

        // The click is cancelled before the permission and item checks, so it never reaches normal
        // left-click handling, even when it ends in a refusal message.
        event.setCancelled(true);

        if(!event.getPlayer().hasPermission("insaneshops.create")) {
            event.getPlayer().sendMessage(plugin.getPrefix() + T.SHOP_CREATION_NOPERMISSION);
            return;
        }

        if(!isSerializableItem(new CustomItem(event.getItem(), false))) {
            event.getPlayer().sendMessage(plugin.getPrefix() + T.SHOP_CREATION_INVALID_ITEM);
            return;
        }

        // Only non-admin shops owned by this player count. With a limit of 3 and 3 shops owned, 3
        // < 3 fails and the message shows 3.
        long shops = Arrays.stream(this.plugin.getShops())
                .filter(shop -> !shop.isAdminShop() && shop.getOwnerUUID().equals(event.getPlayer().getUniqueId()))
                .count();
        int maxAllowed = getMaxAllowedShops(event.getPlayer());

        if(shops < maxAllowed) {
            new ShopCreationInterface(event.getPlayer(), plugin, event.getClickedBlock().getLocation(), event.getItem());
        }else {
            event.getPlayer().sendMessage(plugin.getPrefix() + T.SHOP_CREATION_REACHED_LIMIT.get().options().vars(maxAllowed + "").get());
        }
    }

    /**
     * Scans limit permissions from 1000 down to 0 so the highest granted one wins: limit.5 plus
     * limit.20 gives 20. With none granted there is no cap, and limit.0 allows no shops.
     */
    private int getMaxAllowedShops(Player player) {
        for(int i = 1000; i >= 0; i--) {
            if(player.hasPermission("insaneshops.limit." + i)) {
                return i;
            }
        }

        return Integer.MAX_VALUE;
    }

    /**
     * Accepts the item only if its JSON form can be read back into a CustomItem. Any exception is
     * logged along with that JSON and makes the item invalid.
     */
    private boolean isSerializableItem(CustomItem item){
        JsonObject json = item.serialize();
        try {
            CustomItem.deserialize(json);
        }catch(Exception e) {
            plugin.log("§cCould not identify item:");
            plugin.log("§cError: " + e.getMessage());
            plugin.log("§cItem: " + json.toString());
            return false;
        }

        return true;
    }
}
