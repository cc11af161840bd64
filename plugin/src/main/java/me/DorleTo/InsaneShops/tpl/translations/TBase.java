/*
 * Each constant is one of the framework's texts with an English default. Its key is the constant's
 * name, and its template is TBase, which is also the file name the loader fetches. Turning a
 * constant into a string resolves the text through the manager that registration hands to it.
 */
package me.DorleTo.InsaneShops.tpl.translations;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The framework's own texts, keyed like T by constant name, with English defaults.
 */
public enum TBase implements TranslationHolder {

    BACK("Back"),
    GUI_BACK_ACTION("§7Click to go back"),
    SETTINGS("Settings"),
    LANGUAGE("Language"),
    DONATORS("Donators"),

    GUI_PAGEABLE_PREVIOUS_TITLE("Previous Page"),
    GUI_PAGEABLE_PREVIOUS_ACTION("§7Click to go to the previous page"),
    GUI_PAGEABLE_NEXT_TITLE("Next Page"),
    GUI_PAGEABLE_NEXT_ACTION("§7Click to go to the next page"),
    GUI_PAGEABLE_SEARCH_TITLE("Search"),
    GUI_PAGEABLE_SEARCH_ACTION("§7Click to search"),
    GUI_PAGEABLE_SEARCH_CLOSE_ACTION("§7Click to clear the search"),
    GUI_PAGEABLE_SEARCH_TYPEIN("§7Type in a search term"),

    GUI_SETTINGS_SELECT_ACTION("§7Click to select"),
    GUI_SETTINGS_SELECTED("§7Currently selected"),
    GUI_SETTINGS_DONATORS_ACTION("§7Click to view the donators");

    private String defaultTranslation;
    /**
     * Set on each constant by registerTranslationHolder; until then it is null and the text falls
     * back to its default.
     */
    private TranslationManager translationManager;

    TBase(String defaultTranslation) {
        this.defaultTranslation = defaultTranslation;
    }

    public String getTemplateName() {
        return "TBase";
    }

    public String getDefaultTemplateLanguage() {
        return "English";
    }

    public Translation get() {
        // Builds a new Translation on each call, e.g. GUI_BACK_ACTION gives key GUI_BACK_ACTION
        // with default §7Click to go back.
        return new Translation(this, name(), defaultTranslation);
    }

    public List<Translation> getTranslations() {
        // Lists every constant's translation, whichever constant it is called on.
        return Arrays.stream(values()).map(TBase::get).collect(Collectors.toList());
    }

    @Override
    public void setTranslationManager(TranslationManager translationManager) {
        this.translationManager = translationManager;
    }

    @Override
    public TranslationManager getTranslationManager() {
        return translationManager;
    }

    @Override
    public String toString() {
        return get().toString();
    }
}
