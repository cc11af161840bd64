/*
 * Resolves one text lazily: toString looks it up in the holder's manager on every call, so a
 * language change shows on the next call.
 */
package me.DorleTo.InsaneShops.tpl.translations;

import me.DorleTo.InsaneShops.tpl.Tools;

/**
 * One text of a holder: the current language's version when one is loaded, else the default.
 */
public class Translation {

    private TranslationHolder holder;
    private String key;
    private String defaultTranslation;

    public Translation(TranslationHolder holder, String key, String defaultTranslation) {
        this.holder = holder;
        this.key = key;
        this.defaultTranslation = defaultTranslation;
    }

    public TranslationOptions options() {
        return new TranslationOptions(toString());
    }

    @Override
    public String toString() {
        TranslationManager manager = holder.getTranslationManager();
        // Before the holder is registered the manager is null, so every text is its default, e.g.
        // BACK gives Back.
        String text = manager == null ? null : manager.getTranslation(holder.getTemplateName(), key);

        return Tools.c(text == null ? defaultTranslation : text);
    }
}
