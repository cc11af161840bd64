package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;

/** Creating a shop, and the rules around it (permission, limit, protection). */
class ShopCreationTest extends ServerTest {

    @Test
    void createShopWithAmountAndPickedPrice() {
        run("join Al", "give Al DIAMOND 20", "setblock 3 64 3 CHEST", "sneak Al on", "left Al 3 64 3", "wait 2");
        String out = run("click Al 11", "wait 2", "show Al");
        // One click on slot 11 lowers the amount from the 20 held diamonds to 19, which shows both
        // in the title and in the preview item.
        assertTrue(out.contains("screen \"Sell 19x this Item\"") && out.contains("13: DIAMOND x19"), out);
        // Continue; +1, drop key switches the unit to 10, +10, then a typed price replaces it.
        out = run("click Al 31", "wait 2", "click Al 16", "click Al 16 drop", "wait 1", "click Al 16", "wait 2", "show Al");
        // The default price of 10, plus 1, is 11; plus 10 after the unit switch, it is 21.
        assertTrue(out.contains("screen \"Price per Item > 21\""), out);
        out = run("click Al 13", "wait 2", "chat Al 25", "wait 2", "show Al");
        // The typed 25 becomes the price and is kept out of public chat, since no "<Al> 25" line
        // is printed.
        assertTrue(out.contains("screen \"Price per Item > 25\"") && !out.contains("<Al> 25"), out);
        out = run("click Al 31", "wait 2", "show Al", "inv Al", "sneak Al off", "right Al 3 64 3", "wait 2", "show Al");
        // The first show proves that confirming closes the screen; slot 0 keeping 1 diamond proves
        // that 19 of the 20 went into the shop.
        assertTrue(out.contains("Al has no screen open") && out.contains("  0: DIAMOND x1\n"), out);
        assertTrue(out.contains("Will sell for 25 each") && out.contains("Quantity: 19 Items"), out);
    }

    @Test
    void creationRules() {
        // Without insaneshops.create, the whole creation sequence ends in the refusal message.
        run("join Bo", "give Bo DIAMOND 10", "perm Bo insaneshops.create false");
        String out = createShop("Bo", 3, 3);
        assertTrue(out.contains("You are not allowed to create a Shop"), out);

        run("perm Bo insaneshops.create true", "perm Bo insaneshops.limit.1");
        // A trapped chest is accepted as a shop block, and that shop uses up the limit of 1 given
        // by insaneshops.limit.1.
        run("setblock 5 64 3 TRAPPED_CHEST", "sneak Bo on", "left Bo 5 64 3", "wait 2", "click Bo 31", "wait 2", "click Bo 31", "wait 2");
        assertEquals(1, plugin().getShops().length);
        // Bo is still sneaking, so with one shop already at the limit the ender chest click is
        // refused before any screen opens.
        out = run("give Bo DIAMOND 10", "setblock 7 64 3 ENDER_CHEST", "left Bo 7 64 3", "wait 2", "show Bo");
        assertTrue(out.contains("You are not allowed to create more than 1 Shops") && out.contains("Bo has no screen open"), out);

        // A protection plug-in forbids building at 9 64 3: the click is ignored, not cancelled.
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void protect(BlockBreakEvent event) {
                if (event.getBlock().getX() == 9) event.setCancelled(true);
            }
        }, (Plugin) plugin().getBootstrap());
        // Taking the limit permission away lifts the cap, so only the protection can stop the next
        // click.
        run("perm Bo insaneshops.limit.1 false", "setblock 9 64 3 CHEST");
        out = run("left Bo 9 64 3", "wait 2", "show Bo");
        assertTrue(out.contains("Bo left-clicked CHEST\n") && out.contains("Bo has no screen open"), out);
        // With Prevent-If-Protected off in LOCAL mode, the same click opens a screen even though
        // the listener still cancels the break.
        plugin().getSystemStorage().set("Prevent-If-Protected", false, me.DorleTo.InsaneShops.base.systemStorage.Mode.LOCAL);
        out = run("left Bo 9 64 3", "wait 2", "show Bo");
        assertFalse(out.contains("no screen open"), out);
    }
}
