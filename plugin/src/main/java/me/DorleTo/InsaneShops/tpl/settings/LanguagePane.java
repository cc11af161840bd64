/*
 * Builds the language page of the settings screen: one paper button per language known to the
 * translation manager, with the current language marked. Clicking a button stores that language as
 * the current one.
 */
package me.DorleTo.InsaneShops.tpl.settings;

import java.util.List;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.translations.TBase;
import me.DorleTo.InsaneShops.tpl.translations.TranslationManager;

import org.bukkit.entity.Player;

/**
 * Lists the known languages; clicking one makes it the current language.
 */
public class LanguagePane extends SettingsPane {

    /**
     * Kept so that each build of the items can reach the translation manager.
     */
    private SpigotTechPlugin plugin;

    public LanguagePane(SettingsGUI gui, SpigotTechPlugin plugin) {
        super(gui);
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return TBase.LANGUAGE.toString();
    }

    @Override
    public XMaterial getIcon() {
        return XMaterial.BOOKSHELF;
    }

    @Override
    public GUIItem[] getItems() {
        TranslationManager manager = plugin.getTranslationManager();
        List<String> languages = manager.getLanguages();
        GUIItem[] items = new GUIItem[languages.size()];

        // From the second slot of the third row on.
        for (int i = 0; i < items.length; i++) {
            String language = languages.get(i);

            // Each button's slot is 20 plus its index, so the third language (i = 2) lands on slot
            // 22. The mark is decided when getItems runs, so it shows the language that is current
            // at that moment.
            items[i] = new ClickableGUIItem(SettingsGUI.option(XMaterial.PAPER, language, language.equals(manager.getLanguage())), 20 + i) {
                @Override
                public void onClick(Player player, ActionType type) {
                    manager.setLanguage(language);
                }
            };
        }

        return items;
    }
}
