/*
 * Checks the defaults in the Settings.yml written at the first start. It then stops the server,
 * moves that file into a System folder with old values, and starts again while capturing standard
 * output. The second start must log success, remove System, keep the old Prefix and
 * Max-Store-Amount, and add missing keys such as Prevent-If-Protected. After Al creates a shop and
 * waits beside it, stopping must leave no entity in the world and close the chest lid.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.junit.jupiter.api.Test;

/** Start (log, folder, Settings.yml, old System/ folder) and stop (stands removed, lids closed). */
class StartStopTest extends ServerTest {

    @Test
    void startMovesOldSystemFilesUpAndStopClearsStandsAndLids() throws Exception {
        File pluginFolder = new File(folder, "plugins/InsaneShops");
        YamlConfiguration fresh = YamlConfiguration.loadConfiguration(new File(pluginFolder, "Settings.yml"));
        assertEquals("§9Insane Shops>", fresh.getString("Prefix"));
        assertEquals(0, fresh.getInt("Max-Store-Amount"));
        assertTrue(fresh.getBoolean("Prevent-If-Protected"));
        assertTrue(fresh.getBoolean("ActionBarNotices"));

        server.stop();
        File system = new File(pluginFolder, "System");
        system.mkdirs();
        Files.move(new File(pluginFolder, "Settings.yml").toPath(), new File(system, "Settings.yml").toPath());
        // Only two keys are written, so the merged file must get Prevent-If-Protected from the
        // defaults.
        Files.writeString(new File(system, "Settings.yml").toPath(), "Prefix: '&aOld>'\nMax-Store-Amount: 32\n");
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The start logs to standard output; the finally block restores it even if the start
        // throws.
        System.setOut(new PrintStream(log, true));
        try {
            start();
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("[InsaneShops] Successfully loaded"), log.toString());
        assertFalse(system.exists());
        String settings = Files.readString(new File(pluginFolder, "Settings.yml").toPath());
        assertTrue(settings.contains("Prefix: '&aOld>'") && settings.contains("Max-Store-Amount: 32")
                && settings.contains("Prevent-If-Protected: true"), settings);

        run("join Al", "give Al DIAMOND 5");
        createShop("Al", 3, 3);
        // Al waits 40 ticks right next to the chest, so that the shop opens its lid and the world
        // holds 4 entities.
        run("tp Al 3 64 4", "wait 40");
        World world = Bukkit.getWorld("world");
        assertEquals(4, world.getEntities().size(), run("entities"));
        assertTrue(((CraftWorld) world).isLidOpen(world.getBlockAt(3, 64, 3)));

        server.stop();
        // Stopping removes every entity, so the count falls from 4 to 0, and the lid closes.
        assertEquals(0, world.getEntities().size());
        assertFalse(((CraftWorld) world).isLidOpen(world.getBlockAt(3, 64, 3)));
    }
}
