/*
 * Tests three things: choosing a language on the settings screen reached through /insaneshops, a
 * start with German configured while the translation source points at an unreachable local port,
 * and filling the numbered markers of a message with variables.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Translations fetched at start, chosen in Settings, English defaults when unreachable. */
class TranslationTest extends ServerTest {

    /**
     * Shared path to the language pane: alice joins as an op and opens the settings from the
     * /insaneshops screen.
     */
    private static final String[] LANGUAGE_PANE = {"join alice op", "cmd alice insaneshops", "wait 2",
            "click alice 25", "wait 2", "click alice 4", "wait 2", "show alice"};

    @Test
    void choosingGermanChangesTheTexts() {
        assertTrue(run(LANGUAGE_PANE).contains("PAPER x1 \"German\""));
        // After German is picked in slot 20 and slot 49 goes back, the overview shows German
        // texts.
        String overview = run("click alice 20", "wait 2", "click alice 49", "wait 2", "show alice");
        assertTrue(overview.contains("Klicke, um die Shops zu öffnen") && overview.contains("\"Einstellungen\""), overview);
    }

    @Test
    void unreachableKeepsTheEnglishDefaults() throws Exception {
        server.stop();
        File settings = new File(folder, "plugins/InsaneShops/Settings.yml");
        Files.writeString(settings.toPath(), Files.readString(settings.toPath()).replace("Language: English", "Language: German"));
        // Port 1 on the local host is expected to refuse the fetch; the property is cleared in
        // finally so that other tests fetch normally.
        System.setProperty("tpl.translations.base", "http://127.0.0.1:1");
        try {
            start();
        } finally {
            System.clearProperty("tpl.translations.base");
        }
        String pane = run(LANGUAGE_PANE);
        // Because the fetch failed, German is not offered and the texts stay English, even though
        // Settings.yml asks for German.
        assertFalse(pane.contains("German"), pane);
        assertTrue(pane.contains("screen \"Settings\"") && pane.contains("Click to go back"), pane);
    }

    @Test
    void variablesFillTheirMarkers() {
        assertEquals("§7Successfully bought §e3x Diamond §7for §a30",
                T.MESSAGE_BUY_COMPLETED.get().options().vars("3", "Diamond", "30").get());
        // With no variables given, the markers stay in the text unchanged.
        assertEquals("§7Successfully bought §e%1x %2 §7for §a%3", T.MESSAGE_BUY_COMPLETED.get().options().vars().get());
    }
}
