/*
 * Checks what nearby players see of shops: the chest lid state, the floating item and its name
 * lines. The first test uses two shops two blocks apart and teleports between them, so only the
 * nearest one within 2.5 blocks opens. The second registers a listener that cancels every creature
 * spawn, and expects the lines to appear anyway and to follow a price change.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** The nearest shop within 2.5 blocks opens its lid and shows its item and lines. */
class AppearanceTest extends ServerTest {

    @Test
    void nearestShopOpensAndShowsItsItemAndLines() {
        run("join Al", "give Al DIAMOND 64");
        createShop("Al", 5, 5);
        run("give Al GOLD_INGOT 3");
        createShop("Al", 7, 5);
        // Index 1 is the second shop created, the gold one at x 7. A buy price of 4 adds a "Sell
        // for 4" line to it.
        Shop gold = plugin().getShops()[1];
        gold.setBuyPrice(4);
        gold.save();

        // 1.6 blocks from the diamond shop, 2.2 from the gold one.
        String out = run("tp Al 5.9 64 4", "wait 30", "block 5 64 5", "block 7 64 5", "entities");
        assertTrue(out.contains("5: CHEST, lid open") && out.contains("7 64 5: CHEST, lid closed"), out);
        assertTrue(out.contains("Item DIAMOND x1 at world 5.50 64.00 5.50") && out.contains("name \"Diamond\" (shown)")
                && out.contains("name \"Buy: 10 | Available: 64\" (shown)") && !out.contains("GOLD"), out);

        // At (7.5, 3.5) the gold chest's centre (7.5, 5.5) is 2.0 away and the diamond one (5.5,
        // 5.5) is about 2.83 away, beyond 2.5, so only gold opens.
        out = run("tp Al 7.5 64 3.5", "wait 5", "block 5 64 5", "block 7 64 5", "entities");
        assertTrue(out.contains("5 64 5: CHEST, lid closed") && out.contains("7 64 5: CHEST, lid open"), out);
        assertTrue(out.contains("Item GOLD_INGOT x1") && out.contains("name \"Gold Ingot\"") && out.contains("name \"Buy: 10 | Available: 3\"")
                && out.contains("name \"Sell for 4\"") && !out.contains("DIAMOND"), out);

        // At (20, 20) both shops are out of range, so the lid closes and the entities listing
        // holds no '#' at all.
        out = run("tp Al 20 64 20", "wait 5", "block 7 64 5", "entities");
        assertTrue(out.contains("lid closed"), out);
        assertFalse(out.contains("#"), out);
    }

    /** The lines follow a shop that stops buying while open; a plug-in cancelling every spawn leaves the stands. */
    @Test
    void linesFollowTheDirectionsAndStandsSurviveCancelledSpawns() {
        // Cancels every creature spawn, with the plug-in's bootstrap as the listener's owner.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void cancel(CreatureSpawnEvent event) {
                event.setCancelled(true);
            }
        }, (Plugin) plugin().getBootstrap());
        run("join Al", "give Al DIAMOND 64");
        createShop("Al", 5, 5);
        Shop shop = plugin().getShops()[0];
        shop.setBuyPrice(4);
        shop.save();
        String out = run("tp Al 5.5 64 4", "wait 30", "entities");
        assertTrue(out.contains("name \"Diamond\"") && out.contains("name \"Sell for 4\""), out);

        // A buy price of 0 must drop the "Sell for" line on the next refresh, within the 30 ticks
        // waited.
        shop.setBuyPrice(0);
        shop.save();
        out = run("wait 30", "entities");
        assertTrue(out.contains("name \"Buy: 10 | Available: 64\"") && !out.contains("Sell for"), out);
    }
}
