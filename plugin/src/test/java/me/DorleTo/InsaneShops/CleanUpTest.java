package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.DorleTo.InsaneShops.base.systemStorage.Mode;

import org.junit.jupiter.api.Test;

/** Shops whose chest is gone or whose world is not loaded are removed. */
class CleanUpTest extends ServerTest {

    private String file(String name) throws Exception {
        return Files.readString(new File(folder, "plugins/InsaneShops/" + name).toPath());
    }

    @Test
    void chestGoneWithAPlayerWithin50Blocks() throws Exception {
        run("join Al", "give Al DIAMOND 64", "join Bo", "money Bo 100");
        createShop("Al", 5, 5);
        run("right Bo 5 64 5", "wait 2", "click Bo 40", "wait 2", "close Bo");
        assertTrue(file("Transactions.dat").contains("'1':"));

        run("tp Al 100 64 100", "tp Bo 5 64 56", "setblock 5 64 5 AIR", "wait 200");
        assertEquals(1, plugin().getShops().length);
        String out = run("tp Bo 5 64 55", "wait 200", "cmd Bo shops", "wait 2", "show Bo");
        assertTrue(!out.contains("DIAMOND"), out);
        assertEquals("", file("Shops.dat") + file("Transactions.dat"));
    }

    @Test
    void worldNotLoadedAndBreakChests() {
        run("join Al", "give Al DIAMOND 5", "world create w2", "tp Al 5 64 3 w2", "setblock 5 64 5 CHEST w2");
        createShop("Al", 5, 5);
        run("tp Al 20 64 20 world", "give Al DIAMOND 1");
        createShop("Al", 5, 5);
        // Read again at the login, the shop in w2 has no world: until it is removed, the other still opens.
        String out = run("world unload w2", "quit Al", "join Al", "tp Al 5.5 64 3.5", "wait 20", "block 5 64 5");
        assertTrue(out.contains("lid open"), out);
        // Its removal schedules no chest break in the unloaded world, so no task fails.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            run("wait 200");
        } finally {
            System.setErr(err);
        }
        assertEquals(1, plugin().getShops().length);
        assertTrue(!errors.toString().contains("failed"), errors.toString());

        // Closing an empty shop breaks its chest, unless Break-Chests is off.
        out = run("right Al 5 64 5", "wait 2", "click Al 19", "wait 2", "click Al 0", "wait 2", "click Al 49", "wait 2",
                "click Al 40", "wait 2", "block 5 64 5", "entities");
        assertTrue(out.contains("Block 5 64 5: AIR") && out.contains("Item CHEST x1"), out);
        plugin().getSystemStorage().set("Break-Chests", false, Mode.LOCAL);
        createShop("Al", 9, 5);
        out = run("right Al 9 64 5", "wait 2", "click Al 19", "wait 2", "click Al 0", "wait 2", "click Al 49", "wait 2",
                "click Al 40", "wait 2", "block 9 64 5", "cmd Al shops", "wait 2", "show Al");
        assertTrue(out.contains("Block 9 64 5: CHEST") && !out.contains("DIAMOND"), out);
    }
}
