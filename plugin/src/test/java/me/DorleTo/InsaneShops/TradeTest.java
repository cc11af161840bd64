package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Buying and selling, and the outcomes of Shop.purchase and Shop.sell. */
class TradeTest extends ServerTest {

    private Shop shopOf(String owner, int items) {
        run("join " + owner, "give " + owner + " DIAMOND " + items);
        createShop(owner, 3, 3);
        // Each test makes only this one shop, so the first entry is the new shop.
        return plugin().getShops()[0];
    }

    @Test
    void buy() {
        shopOf("Al", 20);
        run("join Bo", "money Bo 100", "right Bo 3 64 3", "wait 2");
        // Two right clicks add 10 each to the starting 1, which would be 21, but the title shows
        // 20, all the stock there is.
        String out = run("click Bo 25 right", "wait 1", "click Bo 25 right", "wait 2", "show Bo");
        assertTrue(out.contains("screen \"Buy 20x for 200\""), out);
        out = run("click Bo 19 right", "wait 1", "click Bo 19", "wait 2", "show Bo");
        // Starting from 20, a right click on 19 takes off 10 and a left click takes off 1, which
        // leaves 9 for 90.
        assertTrue(out.contains("screen \"Buy 9x for 90\""), out);
        // A double click in the own inventory would collect the screen's diamonds into the cursor.
        InventoryView view = player("Bo").getOpenInventory();
        view.setCursor(new ItemStack(Material.DIAMOND));
        // Raw slot 63 lies in Bo's own inventory below the screen; the event is fired through the
        // plugin manager, because no console line sends a double click.
        InventoryClickEvent collect = new InventoryClickEvent(view, InventoryType.SlotType.CONTAINER, 63, ClickType.DOUBLE_CLICK, InventoryAction.COLLECT_TO_CURSOR);
        Bukkit.getPluginManager().callEvent(collect);
        assertTrue(collect.isCancelled());
        view.setCursor(null);
        out = run("click Bo 40", "wait 1", "show Bo", "inv Bo", "money Bo", "money Al");
        // Bo pays 90 of his 100 and Al receives 90, while the shop goes from 20 down to 11.
        assertTrue(out.contains("Successfully bought 9x Diamond for 90") && out.contains("Bo has no screen open")
                && out.contains("0: DIAMOND x9") && out.contains("Bo has 10.0") && out.contains("Al has 90.0"), out);
        out = run("right Al 3 64 3", "wait 2", "show Al");
        assertTrue(out.contains("Quantity: 11 Items") && out.contains("Amount: 1\n      | Revenue: 90"), out);
    }

    @Test
    void sell() {
        Shop shop = shopOf("Al", 5);
        shop.setSellPrice(0);
        shop.setBuyPrice(7);
        shop.save();
        String out = run("money Al 100", "join Bo", "give Bo DIAMOND 12", "right Bo 3 64 3", "wait 2", "show Bo");
        assertTrue(out.contains("\"Increase Quantity\"\n      | Left Click to add 1\n      | Right Click to add 10"), out);
        out = run("click Bo 25 right", "wait 1", "click Bo 25 right", "wait 2", "show Bo");
        // Two right clicks would make 21, which is capped at Bo's 12 diamonds; 12 times 7 is 84.
        assertTrue(out.contains("screen \"Sell 12x for 84\""), out);
        out = run("click Bo 40", "wait 1", "inv Bo", "money Bo", "money Al", "right Al 3 64 3", "wait 2", "show Al");
        // Nothing follows the held slot line before the balance, so Bo has no items left; Al has
        // 100 minus 84, and the shop has 5 plus 12.
        assertTrue(out.contains("Successfully sold 12x Diamond for 84") && out.contains("held slot 0)\nBo has 84.0")
                && out.contains("Al has 16.0") && out.contains("Quantity: 17 Items") && out.contains("Amount: 1\n      | Revenue: 84"), out);
    }

    @Test
    void purchaseOutcomes() {
        Shop shop = shopOf("Al", 5);
        run("join Bo", "money Bo 100");
        Player bo = player("Bo");
        // The shop holds only 5 diamonds, so asking for 6 fails.
        assertEquals(Outcome.NO_ITEMS, shop.purchase(bo, 6));
        run("money Bo 49");
        // Five diamonds at 10 cost 50, one more than Bo's 49.
        assertEquals(Outcome.NO_MONEY, shop.purchase(bo, 5));
        // Room for 3 diamonds only: 3 of the 5 are bought and paid.
        run("money Bo 50", "give Bo STONE 2240", "give Bo DIAMOND 61");
        assertEquals(Outcome.SUCCESS, shop.purchase(bo, 5));
        // Bo keeps 50 minus 30, which is 20, Al has 30 and the shop has 2 left; the screen
        // purchase after that fails on the full inventory.
        String out = run("money Bo", "money Al", "right Bo 3 64 3", "wait 2", "click Bo 40", "wait 1", "show Bo");
        assertTrue(out.contains("Bo has 20.0") && out.contains("Al has 30.0") && out.contains("Could not buy Diamond. Your inventory is full.")
                && out.contains("Bo has no screen open"), out);
        assertEquals(2, shop.getQuantity());

        run("money Bo 10", "right Bo 3 64 3", "wait 2", "click Bo 25", "wait 2");
        out = run("click Bo 40", "wait 1", "show Bo", "close Bo");
        assertTrue(out.contains("screen \"Buy 2x for 20\"") && !out.contains("Could not buy"), out);
        (shop = plugin().getShops()[0]).setQuantity(0);
        shop.save();
        out = run("right Bo 3 64 3", "wait 2", "show Bo");
        // At quantity 0 the buy button in slot 31 turns into an Out of Stock pane that names the
        // owner.
        assertTrue(out.contains("31: RED_STAINED_GLASS_PANE x1 \"Out of Stock\"") && out.contains("until Al has"), out);

        shop.convertToAdminShop();
        run("quit Bo", "join Bo", "money Bo 10");
        // Bo is looked up again after rejoining, so that the purchase gets the current Player
        // object.
        assertEquals(Outcome.SUCCESS, shop.purchase(bo = player("Bo"), 1));
        assertEquals(Integer.MAX_VALUE, shop.getQuantity());
        // The admin shop's quantity stays at Integer.MAX_VALUE, and Bo's 10 goes nowhere, since Al
        // keeps 30.
        assertTrue(run("money Bo", "money Al").contains("Bo has 0.0\nAl has 30.0"));
    }

    @Test
    void sellOutcomesAndStoreLimit() {
        Shop shop = shopOf("Al", 5);
        shop.setBuyPrice(10);
        shop.save();
        run("join Bo", "give Bo DIAMOND 8", "money Al 79");
        Player bo = player("Bo");
        // Eight diamonds at 10 cost 80, one more than Al's 79.
        assertEquals(Outcome.NO_MONEY, shop.sell(bo, 8));
        run("money Al 1000");
        // Bo holds 8 diamonds, so selling 9 fails.
        assertEquals(Outcome.NO_ITEMS, shop.sell(bo, 9));
        plugin().MAX_STORE_LIMIT.set(12);
        // The shop holds 5, and 5 plus 8 is 13, which is more than the limit of 12.
        assertEquals(Outcome.NO_SPACE, shop.sell(bo, 8));
        String out = run("right Bo 3 64 3", "wait 2", "click Bo 5", "wait 2", "click Bo 25 right", "wait 2", "click Bo 40", "wait 1", "show Bo");
        assertTrue(out.contains("The shop has not enough space for that") && !out.contains("Successfully sold"), out);
        // Five plus 7 is exactly 12, which the limit still allows.
        assertEquals(Outcome.SUCCESS, shop.sell(bo, 7));
        assertEquals(12, shop.getQuantity());

        // An admin shop pays from nowhere and has no store limit.
        shop.convertToAdminShop();
        run("money Al 0", "give Bo DIAMOND 20");
        assertEquals(Outcome.SUCCESS, shop.sell(bo, 13));
        // Bo earned 70 for the 7 and then 130 for the 13, which makes 200; Al stays at 0, and the
        // shop takes more than the limit of 12.
        assertTrue(run("money Bo", "money Al").contains("Bo has 200.0\nAl has 0.0"));
    }
}
