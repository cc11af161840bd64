package me.DorleTo.InsaneShops.tpl.settings;

import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;

/**
 * One page of a settings screen: its icon in the top row and its items below.
 */
public abstract class SettingsPane {

    private SettingsGUI gui;

    public SettingsPane(SettingsGUI gui) {
        this.gui = gui;
    }

    public abstract String getName();

    public abstract XMaterial getIcon();

    public abstract GUIItem[] getItems();

    /**
     * Opens the settings screen again, e.g. after a chat input closed it.
     */
    public void reopen() {
        gui.openGUI();
    }
}
