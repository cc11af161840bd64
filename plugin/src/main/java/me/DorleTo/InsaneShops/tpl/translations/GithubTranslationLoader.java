/*
 * Starts one background download per registered template and hands each parsed result to the
 * translation manager on the main thread.
 */
package me.DorleTo.InsaneShops.tpl.translations;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.gson.Gson;
import me.DorleTo.InsaneShops.gson.reflect.TypeToken;

/**
 * Fetches each registered template's texts from a repository file, language -> key -> text.
 */
public class GithubTranslationLoader {

    public static void loadAll(SpigotTechPlugin plugin, String user, String repo, String folder) {
        TranslationManager manager = plugin.getTranslationManager();
        // The host can be replaced through the tpl.translations.base system property; template
        // TBase in folder lang gives base/user/repo/master/lang/TBase.json.
        String base = System.getProperty("tpl.translations.base", "https://raw.githubusercontent.com");

        // Iterates over a copy, so registrations made during the loop leave it undisturbed.
        for (String template : new ArrayList<>(manager.getTemplates())) {
            String url = base + "/" + user + "/" + repo + "/master/" + folder + "/" + template + ".json";

            plugin.getScheduler().runAsync(() -> {
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                    Map<String, Map<String, String>> languages = new Gson().fromJson(reader,
                            new TypeToken<Map<String, Map<String, String>>>() {}.getType());

                    // The manager keeps plain HashMaps, so the result is applied on the main
                    // thread rather than on the download thread.
                    plugin.getScheduler().run(() -> manager.addTranslations(template, languages));
                } catch (Exception e) {
                    // A failure is only logged; the other templates' downloads go on.
                    plugin.log("§cCould not load translations for " + template + ": " + e);
                }
            });
        }
    }
}
