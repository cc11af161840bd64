/*
 * Starts the server without Vault and counts each player's action-bar warnings around a 40-tick
 * wait, while the shop's price line reads n.A.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Without Vault: a warning in every online player's action bar each second, prices read n.A. */
class EconomyWithoutVaultTest extends ServerTest {

    /**
     * False makes ServerTest start the server with no Vault economy.
     */
    @Override
    protected boolean vault() {
        return false;
    }

    @Test
    void warnsEverySecondAndPricesReadNotAvailable() {
        run("join Al", "give Al DIAMOND 5");
        createShop("Al", 3, 3);
        run("join Bo", "tp Bo 3 64 4");
        long al = warnings("Al"), bo = warnings("Bo");
        String out = run("wait 40", "entities");
        assertTrue(out.contains("name \"Buy: n.A | Available: 5\""), out);
        // 40 ticks are two seconds, so each player gets exactly two more warnings.
        assertEquals(al + 2, warnings("Al"));
        assertEquals(bo + 2, warnings("Bo"));
    }

    private long warnings(String name) {
        // Counts only bars holding this fragment of the warning, colour code included.
        return player(name).getActionBars().stream().filter(bar -> bar.contains("Could not §ccon")).count();
    }
}
