/*
 * Checks which screen a right click on the shop at 3 64 3 opens for the owner, for another player,
 * for an op, and for a sneaking op. It then checks the other player again once the shop only buys.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Right-clicking a shop chest opens the screen that fits the player. */
class ShopViewTest extends ServerTest {

    private String opens(String player, String... before) {
        run(before);
        return run("right " + player + " 3 64 3", "wait 3", "show " + player, "close " + player);
    }

    @Test
    void ownerOthersAndAdminsGetTheirScreens() {
        run("join Al", "give Al DIAMOND 5", "join Bo", "join Ad op");
        createShop("Al", 3, 3);
        assertTrue(opens("Al").contains("screen \"Shop > Diamond\""));
        assertTrue(opens("Bo").contains("screen \"Purchasing Diamond\""));
        assertTrue(opens("Ad").contains("screen \"Purchasing Diamond\""));
        // An op gets the owner screen only while sneaking.
        assertTrue(opens("Ad", "sneak Ad on").contains("screen \"Shop > Diamond\""));

        Shop shop = plugin().getShops()[0];
        // A sell price of 0 with a buy price of 5 leaves only buying, so Bo gets the selling
        // screen.
        shop.setSellPrice(0);
        shop.setBuyPrice(5);
        assertTrue(opens("Bo").contains("screen \"Selling Diamond\""));
    }
}
