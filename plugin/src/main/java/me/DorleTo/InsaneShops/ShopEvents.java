/*
 * Guards shop chests and keeps shops in step with the world. Placing against, breaking or blowing
 * up a shop block is cancelled. Hoppers can feed matching items into a shop but cannot pull items
 * out of one. A right-click on a shop block opens ShopView instead of the chest. On SLOWER update
 * ticks, shops whose world is gone or whose block has turned to air are deleted. Each handler
 * finds its shop by comparing block locations with every entry of plugin.getShops().
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import me.DorleTo.InsaneShops.gui.ShopView;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;

public class ShopEvents implements Listener {

    private InsaneShops plugin;

    public ShopEvents(InsaneShops plugin) {
        this.plugin = plugin;

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());

    }

    @EventHandler
    public void remove(UpdateEvent event) {
        if(event.getUpdateTime() != UpdateTime.SLOWER) return;

        Set<Location> playerLocations = Bukkit.getOnlinePlayers().stream().map(Entity::getLocation).collect(Collectors.toSet());

        for(Shop shop : plugin.getShops()) {
            // A shop whose location has no world is removed right away, before any distance test.
            if(shop.getLocation().getWorld() == null) {
                shop.remove();
                continue;
            }

            // The air check only runs when a player is within 50 blocks in the same world. The
            // world test comes first because Location.distance throws for locations in different
            // worlds.
            boolean playerNearby = playerLocations.stream().filter(location ->
                    shop.getLocation().getWorld().equals(location.getWorld()) &&
                            shop.getLocation().distance(location) <= 50
            ).findAny().orElse(null) != null;

            if(playerNearby && shop.getLocation().getBlock().getType() == Material.AIR) shop.remove();
        }
    }

    @EventHandler
    public void click(PlayerInteractEvent event){
        if(event.getClickedBlock() == null) return;

        if(event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Shop shop = Arrays.stream(plugin.getShops()).filter(s -> s.getLocation().equals(event.getClickedBlock().getLocation())).findFirst().orElse(null);
        if(shop != null){
            // The sneaking state is passed to ShopView, and cancelling the event keeps the chest
            // from opening normally.
            new ShopView(event.getPlayer(), plugin, shop, event.getPlayer().isSneaking());
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void cancelExtending(BlockPlaceEvent event) {
        // Only a plain chest as the clicked-against block is checked here.
        if(event.getBlockAgainst().getType() == Material.CHEST) {
            cancelEvent(event, event.getBlockAgainst());
        }
    }

    @EventHandler
    public void cancelExploding(BlockExplodeEvent event) {
        // A single shop block in the blast list cancels the whole explosion, not just that block.
        cancelEvent(event, event.blockList());
    }

    @EventHandler
    public void cancelBreaking(BlockBreakEvent event) {
        cancelEvent(event, event.getBlock());
    }

    private void cancelEvent(Cancellable cancellable, Block block) {
        cancelEvent(cancellable, Arrays.asList(block));
    }

    private void cancelEvent(Cancellable cancellable, Collection<Block> blocks) {
        Shop[] shops = plugin.getShops();

        // Stops at the first block that matches a shop, since one match is enough to cancel.
        for(Block block : blocks) {
            Shop shopAtLocation = Arrays.stream(shops).filter(shop -> shop.getLocation().equals(block.getLocation())).findFirst().orElse(null);

            if(shopAtLocation != null) {
                cancellable.setCancelled(true);
                break;
            }
        }
    }

    @EventHandler
    public void importing(InventoryMoveItemEvent event){
        // Skips moves that another listener has already cancelled.
        if(event.isCancelled()) return;
        if(event.getDestination().getType() != InventoryType.CHEST) return;
        if(!(event.getDestination().getHolder() instanceof Chest)) return;

        Chest chest = (Chest) event.getDestination().getHolder();

        Shop s = Arrays.stream(plugin.getShops()).filter(shop -> shop.getLocation().equals(chest.getLocation())).findFirst().orElse(null);
        if(s == null) return;

        // Only items similar to the shop's item are accepted; anything else stays in the source
        // inventory.
        if(!event.getItem().isSimilar(s.getItem().get())) {
            event.setCancelled(true);
            return;
        }

        int limit = plugin.MAX_STORE_LIMIT.get().toInt();
        int newAmount = s.getQuantity() + event.getItem().getAmount();

        // A limit of 0 means no cap. With limit 64, stock 60 and one incoming item, the sum 61 is
        // accepted; stock 64 would give 65 and be refused.
        if(limit != 0 && newAmount > limit) {
            event.setCancelled(true);
            return;
        }

        s.setQuantity(newAmount);
        s.save();

        // Stock is kept in the shop's quantity rather than in the chest. The chest inventory is
        // cleared one tick later, after the move has placed the item.
        plugin.getScheduler().runTaskLater(() -> event.getDestination().clear(), 1L);
    }

    @EventHandler
    public void blockExporting(InventoryMoveItemEvent event){
        if(event.isCancelled()) return;
        if(event.getSource().getType() != InventoryType.CHEST) return;
        if(!(event.getSource().getHolder() instanceof Chest)) return;

        Chest chest = (Chest) event.getSource().getHolder();

        Shop s = Arrays.stream(plugin.getShops()).filter(shop -> shop.getLocation().equals(chest.getLocation())).findFirst().orElse(null);
        if(s == null) return;

        // Every move out of a shop chest is cancelled, so hoppers cannot draw items from it.
        event.setCancelled(true);
    }
}
