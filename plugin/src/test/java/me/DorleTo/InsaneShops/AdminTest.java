/*
 * Drives the /insaneshops admin screens through run's command script, reading each screen after a
 * short wait. A non-op is refused and an op gets the main screen. The op then walks the shop list,
 * the General settings and their Max Items limit, the donators page and the language switch, and
 * returns to the main screen.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** /insaneshops and its screens. */
class AdminTest extends ServerTest {

    @Test
    void overviewShopsAndSettings() throws Exception {
        String out = run("join Bo", "cmd Bo insaneshops", "join Ro op", "cmd Ro insaneshops", "wait 2", "show Ro");
        assertTrue(out.contains("[Bo] chat: Insane Shops> You are not allowed to use this command")
                && out.contains("screen \"Insane Shops v"), out);
        // Slot 19 opens the "Shops >" list, and its slot 49 arrow leads back to the main screen.
        out = run("click Ro 19", "wait 2", "show Ro", "click Ro 49", "wait 2", "show Ro");
        assertTrue(out.matches("(?s).*screen \"Shops >\".*49: ARROW.*screen \"Insane Shops v.*"), out);

        // General: a non-number changes nothing, a number sets the limit, a click removes it.
        out = run("click Ro 25", "wait 2", "click Ro 22", "wait 2", "chat Ro ten", "wait 2", "show Ro");
        // No "<Ro>" in the output means the typed "ten" was taken as input, not broadcast as chat,
        // and it left the limit Unlimited.
        assertTrue(out.contains("screen \"Settings\"") && out.contains("Max Items: Unlimited") && !out.contains("<Ro>"), out);
        out = run("click Ro 22", "wait 2", "chat Ro 100", "wait 2", "show Ro");
        assertTrue(out.contains("Max Items: 100 Items"), out);
        // The limit of 100 must also reach Settings.yml, not only the screen.
        assertTrue(Files.readString(new File(folder, "plugins/InsaneShops/Settings.yml").toPath()).contains("Max-Store-Amount: 100"));
        out = run("click Ro 22", "wait 2", "show Ro");
        assertTrue(out.contains("Max Items: Unlimited"), out);

        out = run("click Ro 53", "wait 2", "show Ro", "click Ro 49", "wait 2", "show Ro");
        assertTrue(out.matches("(?s).*screen \"Donators of .*1\\. Quartzbeard.*screen \"Settings\".*"), out);
        // Slot 4 then 20 switches the language, so the settings title turns German and the German
        // button shows LUCK 1.
        out = run("click Ro 4", "wait 2", "click Ro 20", "wait 2", "show Ro");
        assertTrue(out.contains("screen \"Einstellungen\"") && out.contains("\"German\" +LUCK 1"), out);
        out = run("click Ro 49", "wait 2", "show Ro");
        assertTrue(out.contains("screen \"Insane Shops v"), out);
    }
}
