/*
 * Keeps one ShopAppearance per shop whose world is loaded, reconciled on a repeating timer with
 * period 20 and no initial delay. Each pass adds appearances for new shops, hands every appearance
 * its current Shop object, and unloads and drops those whose shop is no longer listed. Shops are
 * matched by id through Shop's equals and hashCode.
 */
package me.DorleTo.InsaneShops;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang.ArrayUtils;

public class ShopAppearanceManager {

    private InsaneShops plugin;
    private HashMap<Shop, ShopAppearance> appearances;

    public ShopAppearanceManager(InsaneShops plugin) {
        this.plugin = plugin;
        this.appearances = new HashMap<>();

        this.plugin.getScheduler().runTaskTimer(() -> {
            Shop[] allShops = Arrays.stream(plugin.getShops())
                    .filter(e -> e.getLocation().getWorld() != null)
                    .toArray(Shop[]::new);

            Arrays.stream(allShops)
                    .filter(e -> !appearances.containsKey(e))
                    .forEach(newShop -> appearances.put(newShop, new ShopAppearance(plugin, newShop)));

            Arrays.stream(allShops).forEach(shop -> appearances.get(shop).updateReference(shop));

            // Stale keys are copied into a separate set first, so the map is not changed while its
            // key set is being streamed.
            appearances.keySet().stream()
                    .filter(shop -> !ArrayUtils.contains(allShops, shop))
                    .collect(Collectors.toSet())
                    .forEach(shop -> {
                        appearances.get(shop).unload();
                        appearances.remove(shop);
                    });
        }, 0L, 20L);
    }

    public void onDisable() {
        appearances.values().forEach(ShopAppearance::unload);
    }

}
