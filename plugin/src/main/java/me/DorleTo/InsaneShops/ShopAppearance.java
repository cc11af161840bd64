/*
 * Shows one shop in the world and refreshes it on each FASTER update. The chest lid opens when
 * this shop is the nearest one within 2.5 blocks of some online player and closes otherwise. While
 * open it keeps a small invisible armor stand carrying a dropped copy of the shop item, plus one
 * name-tag stand per text line with the name, prices and stock; closing removes all stands and the
 * item. Stands carry a metadata tag so a highest-priority spawn handler can uncancel their spawn
 * events. ShopAppearanceManager creates these, refreshes their Shop reference and unloads them.
 */
package me.DorleTo.InsaneShops;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.DorleTo.InsaneShops.tpl.Tools;
import me.DorleTo.InsaneShops.tpl.task.UpdateEvent;
import me.DorleTo.InsaneShops.tpl.task.UpdateTime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;

public class ShopAppearance implements Listener {

    private InsaneShops plugin;
    private Shop shop;
    private Block chest;
    private boolean opened;
    private ArmorStand itemDisplay;
    private List<ArmorStand> infoDisplays;

    public ShopAppearance(InsaneShops plugin, Shop shop) {
        this.plugin = plugin;
        this.shop = shop;
        this.chest = shop.getLocation().getBlock();
        this.opened = false;
        this.itemDisplay = null;
        this.infoDisplays = new ArrayList<>();

        Bukkit.getPluginManager().registerEvents(this, plugin.getBootstrap());
    }

    /**
     * Called by the manager on each pass, so the display text is built from the Shop instance the
     * storage currently returns.
     */
    public void updateReference(Shop shop) {
        this.shop = shop;
    }

    /**
     * Must run before an instance is dropped: it closes the lid, removes every stand and
     * unregisters the listener, which would otherwise keep handling updates.
     */
    public void unload() {
        if (opened) ChestUtil.setOpened(chest, false);

        clearArmorstand(itemDisplay);
        itemDisplay = null;

        infoDisplays.stream().forEach(this::clearArmorstand);
        infoDisplays.clear();

        HandlerList.unregisterAll(this);
    }

    /**
     * For each player, finds the closest shop in the same world within 2.5 blocks; the result is
     * true as soon as that closest shop is this one. A player 1.0 from shop A and 2.0 from this
     * shop does not count here, so neighbouring chests don't open together.
     */
    public boolean isPlayerNear() {
        Shop[] shops = plugin.getShops();
        Shop closest;

        for (Player p : Bukkit.getOnlinePlayers()) {
            closest = null;
            double bestDist = Double.MAX_VALUE;

            for (Shop shop : shops) {
                if (!p.getWorld().equals(shop.getLocation().getWorld())) continue;

                // Distance is measured from the block centre, offset 0.5 on each axis from the
                // block corner.
                double dist = shop.getLocation().clone().add(0.5, 0.5, 0.5).distance(p.getLocation());

                if (dist > 2.5) continue;

                if (dist < bestDist) {
                    closest = shop;
                    bestDist = dist;
                }
            }

            if (closest != null && closest.getId() == shop.getId()) {
                return true;
            }

        }

        return false;
    }

    @EventHandler
    public void update(UpdateEvent e) {
        if (e.getUpdateTime() != UpdateTime.FASTER) return;

        boolean isPlayerNear = isPlayerNear();

        // The lid animation is sent only when the state flips, not on every update.
        if (isPlayerNear != opened) {
            opened = isPlayerNear;

            ChestUtil.setOpened(chest, opened);
        }

        Location loc = chest.getLocation().add(0.5, 0, 0.5);

        if (opened) {
            if (itemDisplay == null) {
                itemDisplay = spawnArmorstand(loc);

                // The item rides the stand as its passenger, and the maximum pickup delay keeps it
                // from being picked up while displayed.
                Item item = chest.getWorld().dropItem(loc, shop.getItem().get());
                item.setPickupDelay(Integer.MAX_VALUE);

                itemDisplay.setPassenger(item);
            }

            // Both prices set gives three lines, otherwise two; a shop with neither price set gets
            // the sell format.
            String[] format = shop.isBuying() && shop.isSelling() ? buySellFormat() : shop.isBuying() ? buyFormat() : sellFormat();

            // Stands are spawned once per opening, and again when the number of lines changes, each
            // 0.2 above the last; reversing puts the highest first so format line 0 ends up on top.
            if (infoDisplays.size() != format.length) {
                infoDisplays.stream().forEach(this::clearArmorstand);
                infoDisplays.clear();
                Location start = loc.clone();

                for (int i = 0; i < format.length; i++) {
                    start.add(0, 0.2, 0);
                    ArmorStand display = spawnArmorstand(start);
                    display.setCustomNameVisible(true);

                    infoDisplays.add(display);
                }

                Collections.reverse(infoDisplays);
            }

            int i = 0;

            for (ArmorStand display : infoDisplays) {
                // Placeholders are refilled on every update, so changes to price or stock show
                // without respawning the stands.
                display.setCustomName(format[i]
                        .replace("{Name}", shop.getItemName())
                        .replace("{Amount}", shop.getQuantity() == Integer.MAX_VALUE ? "∞" : Tools.getNumberString(shop.getQuantity()))
                        .replace("{SellPrice}", plugin.moneyToString(shop.getSellPrice()))
                        .replace("{BuyPrice}", plugin.moneyToString(shop.getBuyPrice()))
                );

                i++;
            }

        } else {

            clearArmorstand(itemDisplay);
            itemDisplay = null;

            infoDisplays.stream().forEach(this::clearArmorstand);
            infoDisplays.clear();

        }

    }

    private void clearArmorstand(ArmorStand stand) {
        // Null is accepted because itemDisplay is null whenever the chest is closed.
        if (stand == null) return;

        if (stand.getPassenger() != null) {
            stand.getPassenger().remove();
        }

        stand.remove();
    }

    private ArmorStand spawnArmorstand(Location loc) {
        // The tag is set before the spawn event fires, so allowSpawning recognises these stands.
        ArmorStand display = loc.getWorld().spawn(loc, ArmorStand.class,
                stand -> stand.setMetadata("insaneshops", new FixedMetadataValue(plugin.getBootstrap(), "insaneshops")));
        display.setBasePlate(false);
        display.setSmall(true);
        display.setVisible(false);
        display.setGravity(false);

        return display;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void allowSpawning(CreatureSpawnEvent e) {
        List<MetadataValue> metadataValues = e.getEntity().getMetadata("insaneshops");

        // Entities without the tag are left as the event already stands.
        if (metadataValues.size() == 0) return;

        String meta = (String) metadataValues.get(0).value();

        if ("insaneshops".equalsIgnoreCase(meta)) {
            // At HIGHEST priority this runs after lower-priority handlers, so their cancellation
            // of a tagged stand is undone.
            e.setCancelled(false);
        }
    }

    /**
     * Shown when the shop only sells to players; its sell price appears under the buy label
     * alongside the stock.
     */
    private String[] sellFormat() {
        return new String[]{
                "§9{Name}",
                "§7" + T.BUY + ": §e{SellPrice} §8| §7" + T.AVAILABLE + ": §a{Amount}"
        };
    }

    private String[] buyFormat() {
        return new String[]{
                "§9{Name}",
                "§7" + T.SELL_FOR + " §e{BuyPrice}"
        };
    }

    private String[] buySellFormat() {
        return new String[]{
                "§9{Name}",
                "§7" + T.BUY + ": §e{SellPrice} §8| §7" + T.AVAILABLE + ": §a{Amount}",
                "§7" + T.SELL_FOR + " §e{BuyPrice}"
        };
    }

}
