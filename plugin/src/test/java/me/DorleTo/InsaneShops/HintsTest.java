/*
 * Checks the action-bar hints an op sees when looking at a block. There is none with an empty hand
 * and a create hint while holding an item at a plain chest. A shop chest gives an open hint and a
 * non-chest gives none. After ActionBarNotices is set false in Settings.yml and the server
 * restarts, no hints appear at all.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

/** The action-bar hints when looking at a chest, and the ActionBarNotices setting. */
class HintsTest extends ServerTest {

    /** The hints alice got during one second of looking at the block at x 64 2. */
    private List<String> hints(int x, String... before) {
        // The setup steps run first and the bar history is cleared after them, so only hints from
        // the 20-tick look are counted.
        run(before);
        player("alice").getActionBars().clear();
        run("look alice " + x + " 64 2", "wait 20");
        // Colour codes are stripped, empty bars dropped and repeats merged, since a hint is sent
        // again while the player keeps looking.
        return player("alice").getActionBars().stream().map(ChatColor::stripColor)
                .filter(bar -> !bar.isEmpty()).distinct().collect(Collectors.toList());
    }

    @Test
    void hintsShowUntilTurnedOff() throws Exception {
        run("join alice op", "setblock 0 64 2 CHEST");
        assertEquals(List.of(), hints(0), "empty hand, no shop");
        assertEquals(List.of("Sneak + Left Click to create a new Shop"), hints(0, "give alice DIAMOND 5"));
        createShop("alice", 0, 2);
        assertEquals(List.of("Right Click to open this Shop"), hints(0));
        assertEquals(List.of(), hints(1, "setblock 1 64 2 STONE", "give alice DIAMOND 1"), "not a chest");

        // The server stops before the edit so that start reads the changed setting.
        server.stop();
        File settings = new File(folder, "plugins/InsaneShops/Settings.yml");
        Files.writeString(settings.toPath(), Files.readString(settings.toPath())
                .replace("ActionBarNotices: true", "ActionBarNotices: false"));
        start();
        run("join alice op");
        assertEquals(List.of(), hints(0, "give alice DIAMOND 5"));
    }
}
