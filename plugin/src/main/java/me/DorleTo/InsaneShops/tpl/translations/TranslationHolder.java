package me.DorleTo.InsaneShops.tpl.translations;

import java.util.List;

/**
 * A set of texts (an enum such as T or TBase) that belongs to one template. The manager is handed
 * to every constant when the enum is registered.
 */
public interface TranslationHolder {

    String getTemplateName();

    String getDefaultTemplateLanguage();

    Translation get();

    List<Translation> getTranslations();

    void setTranslationManager(TranslationManager translationManager);

    TranslationManager getTranslationManager();
}
