/*
 * Tests the update notice an op gets on opening a shop, and the donors screen reached through slot
 * 53 of the settings. Player messages are read back with their colour codes stripped. Fetches are
 * redirected by system properties: tpl.updates.base points at a dead local port, and
 * http.proxyPort points either at port 1 or at a local HttpServer that serves twelve donors. The
 * finally blocks restore each property.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

/** The update notice for admins and the donors screen. */
class UpdateAndDonorsTest extends ServerTest {

    private List<String> chat(String player) {
        return player(player).getMessages().stream().map(ChatColor::stripColor).collect(Collectors.toList());
    }

    @Test
    void anAdminOpeningAShopIsToldOnce() throws Exception {
        run("join alice op", "join bob", "give alice DIAMOND 5");
        createShop("alice", 0, 2);
        // alice opens the shop twice and bob once, so a single message for alice shows that the
        // notice comes once and only to the admin.
        String opened = run("right alice 0 64 2", "wait 3", "show alice", "close alice", "right alice 0 64 2", "wait 3",
                "right bob 0 64 2", "wait 2");
        assertTrue(opened.contains("screen \"Shop > Diamond\""), opened);
        assertEquals(List.of("Insane Shops> A new version 1.1 is available (you run 1.0)"), chat("alice"));
        assertEquals(List.of(), chat("bob"), "not an admin");

        // A failed fetch just continues.
        server.stop();
        System.setProperty("tpl.updates.base", "http://127.0.0.1:1");
        try {
            start();
        } finally {
            System.clearProperty("tpl.updates.base");
        }
        // With the update fetch failed, the shop still opens and no notice is sent.
        assertTrue(run("join alice op", "right alice 0 64 2", "wait 3", "show alice").contains("screen \"Shop > Diamond\""));
        assertEquals(List.of(), chat("alice"));
    }

    @Test
    void donorsHighestFirstWithViewsAndLink() {
        String donors = run("join alice op", "cmd alice insaneshops", "wait 2", "click alice 25", "wait 2",
                "click alice 53", "wait 2", "show alice");
        int first = donors.indexOf("1. Quartzbeard"), second = donors.indexOf("2. Maple_Miner"), third = donors.indexOf("3. PebbleTrader");
        // Positions in the output prove the order from the highest donor down.
        assertTrue(first >= 0 && first < second && second < third && !donors.contains("TinyTipper"), donors);
        assertTrue(donors.contains("This page has been viewed 4821 times"), donors);
        run("click alice 52");
        // Slot 52 sends the donation link to chat.
        assertTrue(chat("alice").contains("Insane Shops> http://paypal.me/exampledev"), chat("alice").toString());

        String port = System.getProperty("http.proxyPort");
        // A proxy on port 1 makes the donors fetch fail, and the player gets the retry message
        // instead.
        System.setProperty("http.proxyPort", "1");
        try {
            run("cmd alice insaneshops", "wait 2", "click alice 25", "wait 2", "click alice 53", "wait 2");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertTrue(chat("alice").contains("Insane Shops> Failed to retrieve donors. Please retry later"), chat("alice").toString());
    }

    @Test
    void twelveDonorsListTheElevenHighest() throws Exception {
        // Donors of 10 to 21, served through the proxy by a server of the test's own.
        byte[] list = IntStream.rangeClosed(10, 21).mapToObj(a -> "{\"userid\": \"" + a + "\", \"donorName\": \"Donor" + a
                + "\", \"donorLine\": \"\", \"donorSkin\": \"Donor" + a + "\", \"amount\": \"" + a + "\"}")
                .collect(Collectors.joining(", ", "{\"views\": 1, \"donors\": [", "]}")).getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the proxy property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            // Listing the exchange in the try-with-resources closes it after the body is written.
            try (exchange; OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        http.start();
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        try {
            String donors = run("join alice op", "cmd alice insaneshops", "wait 2", "click alice 25", "wait 2",
                    "click alice 53", "wait 2", "show alice");
            // Twelve donors from 10 to 21, highest first, with eleven shown: Donor21 comes first,
            // Donor11 eleventh, and Donor10, the lowest, is left out.
            assertTrue(donors.contains("1. Donor21") && donors.contains("11. Donor11") && !donors.contains("Donor10"), donors);
        } finally {
            System.setProperty("http.proxyPort", port);
            http.stop(0);
        }
    }
}
