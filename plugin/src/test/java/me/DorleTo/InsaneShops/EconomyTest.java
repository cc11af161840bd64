/*
 * Checks that prices and balances go through the Vault economy. With 5 money, Bo sees the price
 * line for a shop priced 10 but is told his funds are short. Raising his money to 10 shows the
 * Purchase button within a tick, and no output mentions Vault.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Prices are formatted and balances read through the Vault economy. */
class EconomyTest extends ServerTest {

    @Test
    void pricesAndBalancesGoThroughVault() {
        run("join Al", "give Al DIAMOND 5");
        createShop("Al", 3, 3);
        String out = run("join Bo", "money Bo 5", "tp Bo 3 64 4", "right Bo 3 64 3", "wait 21", "show Bo", "entities");
        assertTrue(out.contains("name \"Buy: 10 | Available: 5\""), out);
        assertTrue(out.contains("You dont have enough funds"), out);
        assertFalse(out.contains("Vault"), out);
        out = run("money Bo 10", "wait 1", "show Bo");
        assertTrue(out.contains("40: EMERALD_BLOCK x1 \"Purchase\"\n      | Click to purchase"), out);
    }
}
