package me.DorleTo.InsaneShops.tpl.translations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.DorleTo.InsaneShops.base.TechPlugin;
import me.DorleTo.InsaneShops.base.systemStorage.Mode;
import me.DorleTo.InsaneShops.base.systemStorage.SystemField;

/**
 * Keeps the registered templates, the texts loaded for them (template -> language -> key -> text)
 * and the current language, a global setting.
 */
public class TranslationManager {

    private Map<String, String> defaultLanguages = new LinkedHashMap<>();
    private Map<String, Map<String, Map<String, String>>> translations = new HashMap<>();
    private SystemField language;

    public TranslationManager(TechPlugin<?> plugin) {
        this.language = plugin.getSystemStorage().newField("Language", "English", Mode.GLOBAL_PREFERRED);
    }

    public void registerTranslationHolder(Class<? extends TranslationHolder> holderClass) {
        for (TranslationHolder holder : holderClass.getEnumConstants()) {
            holder.setTranslationManager(this);
            defaultLanguages.put(holder.getTemplateName(), holder.getDefaultTemplateLanguage());
        }
    }

    public Set<String> getTemplates() {
        return defaultLanguages.keySet();
    }

    /**
     * Adds the texts of one template, language -> key -> text.
     */
    public void addTranslations(String template, Map<String, Map<String, String>> languages) {
        languages.forEach((lang, texts) -> translations.computeIfAbsent(template, t -> new HashMap<>())
                .computeIfAbsent(lang, l -> new HashMap<>()).putAll(texts));
    }

    /**
     * The default languages first, then every loaded one.
     */
    public List<String> getLanguages() {
        Set<String> languages = new LinkedHashSet<>(defaultLanguages.values());
        translations.values().forEach(byLanguage -> languages.addAll(byLanguage.keySet()));
        return new ArrayList<>(languages);
    }

    public String getLanguage() {
        return language.get().toString();
    }

    public void setLanguage(String language) {
        this.language.set(language);
    }

    /**
     * The text in the current language, or null when none is loaded.
     */
    public String getTranslation(String template, String key) {
        Map<String, String> texts = translations.getOrDefault(template, new HashMap<>()).get(getLanguage());
        return texts == null ? null : texts.get(key);
    }
}
