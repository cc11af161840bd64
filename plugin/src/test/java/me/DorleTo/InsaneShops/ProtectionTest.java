package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A shop chest cannot be broken, blown up, extended or emptied; a hopper adds to its stock. */
class ProtectionTest extends ServerTest {

    @Test
    void shopChestIsProtected() {
        run("join Al", "give Al DIAMOND 64");
        createShop("Al", 5, 5);
        run("setblock 8 64 5 CHEST");
        String out = run("break Al 5 64 5", "place Al 5 65 5 STONE 5 64 5", "place Al 8 65 5 STONE 8 64 5",
                "explode 6 64 5 1", "explode 8 64 5 1");
        assertTrue(out.startsWith("Al could not break CHEST (cancelled)\nAl could not place STONE (cancelled)\nAl placed STONE\n"
                + "Explosion cancelled\nExplosion destroyed 2 blocks\n"), out);

        // Only the shop's item goes in; it leaves the chest a tick later; nothing comes out.
        out = run("hopper 5 64 5 STONE 1", "hopper 5 64 5 DIAMOND 5", "block 5 64 5", "hopperout 5 64 5");
        assertTrue(out.contains("into the chest cancelled\nHopper moved 5 DIAMOND") && out.contains("  0: DIAMOND x5")
                && out.contains("out of the chest cancelled"), out);
        out = run("wait 1", "block 5 64 5");
        assertTrue(!out.contains("DIAMOND"), out);
        plugin().MAX_STORE_LIMIT.set(70);
        out = run("hopper 5 64 5 DIAMOND 2", "setblock 8 64 5 CHEST", "hopper 8 64 5 DIAMOND 1", "hopperout 8 64 5");
        assertTrue(out.contains("into the chest cancelled\nHopper moved 1 DIAMOND into the chest\nHopper took 1 DIAMOND"), out);
        assertEquals(69, plugin().getShops()[0].getQuantity());
    }
}
