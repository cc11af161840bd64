/*
 * Tests the owner's stock screen and the transactions screen. The first test fills Al's inventory
 * up to one diamond slot, takes stock out, and puts it back both over and within MAX_STORE_LIMIT.
 * It then fails a take with a full inventory. The second test has Bo buy, then checks the
 * transaction entry and the revenue on the owner's screens.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** A shop's stock screen and its transactions screen. */
class StockTest extends ServerTest {

    @Test
    void takeOutWhatFitsAndPutInWithinTheLimit() {
        run("join Al", "give Al DIAMOND 64");
        createShop("Al", 5, 5);
        // 35 slots of stone and 54 diamonds: a stack of 64 from the stock only adds 10.
        run("give Al STONE 2240", "give Al DIAMOND 54", "right Al 5 64 5", "wait 2", "click Al 19", "wait 2");
        // Stone fills slots 0 to 34 and the 54 diamonds sit in slot 35; taking out stock tops slot
        // 35 up to 64 and leaves 54 in the shop.
        String out = run("click Al 0", "wait 2", "show Al", "inv Al");
        assertTrue(out.contains("  0: DIAMOND x54\n") && out.contains("  35: DIAMOND x64\n"), out);

        // Over the limit (54 + 64 > 100) nothing goes in.
        plugin().MAX_STORE_LIMIT.set(100);
        out = run("clickinv Al 35", "wait 2", "show Al", "inv Al");
        assertTrue(out.contains("  35: DIAMOND x64\n") && !out.contains("  1: DIAMOND"), out);
        // A limit of 0 lets the whole stack in: the stock screen shows 64 and 54, 118 in all.
        plugin().MAX_STORE_LIMIT.set(0);
        out = run("clickinv Al 35", "wait 2", "show Al", "inv Al");
        assertTrue(out.contains("  0: DIAMOND x64\n") && out.contains("  1: DIAMOND x54\n") && !out.contains("35: DIAMOND"), out);

        // Dirt fills slot 35, the last one, so the take fails, the screen closes and the shop
        // keeps all 118.
        out = run("give Al DIRT 64", "click Al 0", "wait 2", "show Al");
        assertTrue(out.contains("Your Inventory is full") && out.contains("Al has no screen open"), out);
        assertEquals(118, plugin().getShops()[0].getQuantity());
    }

    @Test
    void transactionsShowBuyerTimeAmountAndMoney() {
        run("join Al", "give Al DIAMOND 64", "join Bo", "money Bo 1000");
        createShop("Al", 5, 5);
        // A right click on slot 25 adds 10 to the starting 1, so Bo buys 11 at the default price
        // of 10, for 110.
        run("right Bo 5 64 5", "wait 2", "click Bo 25 right", "click Bo 40", "wait 2", "close Bo");
        String out = run("right Al 5 64 5", "wait 2", "click Al 25", "wait 2", "show Al");
        assertTrue(out.contains("screen \"Shop > Transactions\""), out);
        // The pattern accepts "second" or "seconds", because the age depends on timing.
        assertTrue(out.matches("(?s).*  0: PAPER x1 \"Bo\"\n      \\| Purchased \\d+ seconds? ago\n      \\| \n"
                + "      \\| Amount: 11\n      \\| Money Paid: 110\n.*"), out);
        out = run("click Al 49", "wait 2", "show Al");
        // The owner screen shows Amount 1 for a sale of 11 items, so it counts transactions, next
        // to the revenue of 110.
        assertTrue(out.contains("screen \"Shop > Diamond\"") && out.contains("Amount: 1\n      | Revenue: 110"), out);
    }
}
