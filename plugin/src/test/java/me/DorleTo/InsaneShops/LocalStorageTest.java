/*
 * Writes plain JSON entries with ids 3 and 7 into Shops.dat while the server runs, and expects
 * them to show after a login. A new shop then gets id 8, stored as one token of letters, digits,
 * '+', '/' and '=', and all three survive a restart.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** DynamicStorage over LocalFile with the LocalRefresher: plain JSON entries, next ids, reload on login. */
class LocalStorageTest extends ServerTest {

    private static String entry(int id, String material) {
        return "'" + id + "': '{\"location\":\"world;1000.0;64.0;" + id + ".0\",\"item\":{\"material\":\"" + material
                + "\",\"amount\":1,\"enchantments\":{}},\"price\":10}'\n";
    }

    @Test
    void plainEntriesNextIdAndReloadOnLogin() throws Exception {
        File shops = new File(folder, "plugins/InsaneShops/Shops.dat");
        Files.writeString(shops.toPath(), entry(3, "GOLD_INGOT") + entry(7, "EMERALD"));
        // Nothing is loaded yet because the file was written after start; the join below makes the
        // plug-in read it.
        assertEquals(0, plugin().getShops().length);
        String out = run("join Al", "cmd Al shops", "wait 2", "show Al");
        assertTrue(out.contains("  0: GOLD_INGOT") && out.contains("  1: EMERALD"), out);

        run("close Al", "give Al DIAMOND 5");
        createShop("Al", 5, 5);
        // The new id is 8, one above the highest id 7, not the entry count plus one (3).
        assertTrue(Files.readString(shops.toPath()).matches("(?s).*\n'8': [A-Za-z0-9+/=]+\n"));
        restart();
        out = run("join Al", "cmd Al shops", "wait 2", "show Al");
        assertTrue(out.contains("  0: GOLD_INGOT") && out.contains("  1: EMERALD") && out.contains("  2: DIAMOND")
                && out.contains("Items available: 5"), out);
    }
}
