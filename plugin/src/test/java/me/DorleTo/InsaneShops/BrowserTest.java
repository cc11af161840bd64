/*
 * Exercises the /shops list. Each shop shows its item with price lines. Slot 46 plus a chat word
 * filters the list, and slot 46 again clears the filter. A left click opens purchasing, a right
 * click selling, and the owner or an op gets the shop's settings instead. The second test writes
 * 72 shops straight into Shops.dat and checks paging at 36 per page, with arrows at 45 and 53.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /shops, and the paging and search of PageableGUI beneath it. */
class BrowserTest extends ServerTest {

    @Test
    void browseSearchBuySellAndSettings() {
        run("join Al", "give Al DIAMOND 64", "join Bo", "join Ro op");
        createShop("Al", 5, 5);
        run("give Al GOLD_INGOT 5");
        createShop("Al", 7, 5);
        Shop gold = plugin().getShops()[1];
        gold.setBuyPrice(3);
        gold.save();

        String out = run("cmd Bo shops", "wait 2", "show Bo");
        assertTrue(out.contains("  0: DIAMOND x1 \"Diamond\"") && out.contains("Buy for 10\n      | Items available: 64")
                && out.contains("  1: GOLD_INGOT x1 \"Gold Ingot\"") && out.contains("Sell for 3"), out);
        // "gOLd" still finds Gold Ingot, so the search ignores case. No "<Bo>" means the word was
        // used as the query, not sent as chat.
        out = run("click Bo 46", "wait 2", "chat Bo gOLd", "wait 2", "show Bo");
        assertTrue(out.contains("  0: GOLD_INGOT") && !out.contains("DIAMOND") && !out.contains("<Bo>"), out);
        out = run("click Bo 46", "wait 2", "show Bo");
        assertTrue(out.contains("  0: DIAMOND") && out.contains("  1: GOLD_INGOT"), out);

        // A right click on slot 1, the gold shop with a buy price, opens selling. A left click on
        // slot 0 opens purchasing.
        out = run("click Bo 1 right", "wait 2", "show Bo");
        assertTrue(out.contains("screen \"Selling Gold Ingot\""), out);
        out = run("cmd Bo shops", "wait 2", "click Bo 0", "wait 2", "show Bo");
        assertTrue(out.contains("screen \"Purchasing Diamond\""), out);
        // The owner and an admin get the settings, whose Back returns to the list.
        out = run("cmd Al shops", "wait 2", "click Al 0", "wait 2", "show Al", "click Al 42", "wait 2", "show Al");
        assertTrue(out.contains("screen \"Shop > Diamond\"") && out.contains("screen \"Shops >\""), out);
        out = run("cmd Ro shops", "wait 2", "click Ro 1 right", "wait 2", "show Ro");
        assertTrue(out.contains("screen \"Shop > Gold Ingot\""), out);
    }

    /** 72 shops: two full pages of 36 (46 previous, 54 next); a search starts again on page one. */
    @Test
    void pagesAndSearch() throws Exception {
        StringBuilder shops = new StringBuilder();
        // Ids 71 and 72 are gold and the rest diamond, each at x 1000, z equal to its id, priced
        // 10.
        for (int id = 1; id <= 72; id++)
            shops.append("'" + id + "': '{\"location\":\"world;1000.0;64.0;" + id + ".0\",\"item\":{\"material\":\""
                    + (id > 70 ? "GOLD_INGOT" : "DIAMOND") + "\",\"amount\":1,\"enchantments\":{}},\"price\":10}'\n");
        Files.writeString(new File(folder, "plugins/InsaneShops/Shops.dat").toPath(), shops);
        // Restarts so the plug-in reads the hand-written file.
        restart();

        String out = run("join Bo", "cmd Bo shops", "wait 2", "show Bo");
        assertTrue(out.contains("  35: DIAMOND") && !out.contains("  36: ") && !out.contains("  45: ") && out.contains("  53: ARROW"), out);
        out = run("click Bo 53", "wait 2", "show Bo");
        // Page two holds shops 37 to 72 in slots 0 to 35, so 71 and 72 land in slots 34 and 35.
        // Only the previous arrow at 45 is shown.
        assertTrue(out.contains("  33: DIAMOND") && out.contains("  35: GOLD_INGOT") && out.contains("  45: ARROW") && !out.contains("  53: "), out);
        out = run("click Bo 45", "wait 2", "show Bo");
        assertTrue(out.contains("  35: DIAMOND") && !out.contains("  45: ") && out.contains("  53: ARROW"), out);

        out = run("click Bo 53", "wait 2", "click Bo 46", "wait 2", "chat Bo gold", "wait 2", "show Bo");
        // A search made from page two shows the two gold shops in slots 0 and 1 with no arrows, so
        // the result starts on page one.
        assertTrue(out.contains("  0: GOLD_INGOT") && out.contains("  1: GOLD_INGOT") && !out.contains("  2: ") && !out.contains("ARROW"), out);
        out = run("click Bo 46", "wait 2", "show Bo");
        assertTrue(out.contains("  0: DIAMOND") && out.contains("  35: DIAMOND") && out.contains("  53: ARROW") && !out.contains("  45: "), out);
    }
}
