/*
 * Builds a settings window for the plugin with two panes, General and language, each given this
 * window and the plugin.
 */
package me.DorleTo.InsaneShops.gui;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.tpl.settings.LanguagePane;
import me.DorleTo.InsaneShops.tpl.settings.SettingsGUI;
import me.DorleTo.InsaneShops.tpl.settings.SettingsPane;

import org.bukkit.entity.Player;

public abstract class InsaneShopsSettings extends SettingsGUI {

    private InsaneShops plugin;

    public InsaneShopsSettings(Player player, InsaneShops plugin) {
        super(player, plugin);
        this.plugin = plugin;

        // The window shows as soon as an instance is created, so callers need no separate open
        // call.
        openGUI();
    }

    @Override
    public SettingsPane[] getPanes() {
        return new SettingsPane[]{
                new GeneralSettings(this, plugin),
                new LanguagePane(this, plugin)
        };
    }
}
