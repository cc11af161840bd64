/*
 * Drives the settings screen that an op owner sees on right clicking their own shop. A helper runs
 * the given lines, then waits and shows Al's screen. The test sets a sell price and adds a buy
 * price typed in chat. It then switches sides with the drop key, visits the stock and transactions
 * screens, and is refused removal while stock remains. Finally it removes the shop from the /shops
 * list, which leaves air where the chest stood.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The shop settings screen of an owner who is also an admin. */
class ShopSettingsTest extends ServerTest {

    private String settings(String... lines) {
        return run(lines) + run("wait 3", "show Al");
    }

    @Test
    void pricesSidesScreensCloseConvertAndBack() {
        run("join Al op", "give Al DIAMOND 5");
        createShop("Al", 3, 3);
        // The sell price starts at the default 10; one step up on slot 16 makes it 11.
        String out = settings("right Al 3 64 3", "wait 3", "click Al 12", "wait 2", "click Al 16", "wait 2", "click Al 31");
        assertTrue(out.contains("Will sell for 11 each"), out);
        out = settings("click Al 14", "wait 2", "click Al 13", "wait 2", "chat Al 7", "wait 2", "click Al 31");
        // A typed 7 becomes the buy price; with both sides on, the selling item offers Q to
        // disable selling.
        assertTrue(out.contains("Will buy at 7 each") && out.contains("Press Q to disable selling"), out);
        // The drop key turns a side off only while both are on.
        out = settings("click Al 12 drop");
        assertTrue(out.contains("\"Selling\"\n      | Click to enable selling"), out);
        out = settings("click Al 14 drop");
        // With selling already off, dropping on the buying item opens its price screen instead of
        // disabling it.
        assertTrue(out.contains("screen \"Price per Item > 7\""), out);

        out = settings("close Al", "right Al 3 64 3", "wait 3", "click Al 19");
        assertTrue(out.contains("screen \"Shop > Items in Stock\""), out);
        out = settings("click Al 49", "wait 2", "click Al 25");
        assertTrue(out.contains("screen \"Shop > Transactions\""), out);
        out = settings("click Al 49", "wait 2", "click Al 38");
        // Removal on slot 38 is refused while the shop still holds diamonds.
        assertTrue(out.contains("screen \"Shop > Diamond\"") && out.contains("Please withdraw all stocked items first"), out);

        // From the /shops list, Back returns to the list.
        out = settings("close Al", "cmd Al shops", "wait 2", "click Al 0", "wait 2", "click Al 42");
        assertTrue(out.contains("screen \"Shops >\""), out);

        out = settings("click Al 0", "wait 2", "click Al 40", "wait 2", "click Al 38", "wait 2");
        assertTrue(out.contains("Al has no screen open"), out);
        // From the list screen, slots 40 and then 38 end with the screen closed, no shops left and
        // the chest gone.
        assertEquals(0, plugin().getShops().length);
        assertTrue(run("block 3 64 3").contains("AIR"));
    }
}
