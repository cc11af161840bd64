package me.DorleTo.InsaneShops.tpl.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;
import me.DorleTo.InsaneShops.base.additional.donors.DonationGUI;
import me.DorleTo.InsaneShops.tpl.Common;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.translations.TBase;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;

/**
 * Settings screen: the panes' icons along the top row, the chosen pane's items below, a back
 * button and a button to the donors screen. getPanes() builds new panes on every call, so the
 * chosen one is kept by index; it is never called before the subclass has opened the screen.
 */
public abstract class SettingsGUI extends GUI {

    private SpigotTechPlugin plugin;
    private int selected;

    public SettingsGUI(Player player, SpigotTechPlugin plugin) {
        super(player, plugin);
        this.plugin = plugin;
    }

    public abstract SettingsPane[] getPanes();

    public abstract void onBack();

    /**
     * An option's item, enchanted and marked when it is the chosen one.
     */
    static CustomItem option(XMaterial material, String name, boolean chosen) {
        CustomItem item = new CustomItem(material).name("§b§l" + name)
                .lore(chosen ? TBase.GUI_SETTINGS_SELECTED.toString() : TBase.GUI_SETTINGS_SELECT_ACTION.toString());

        return chosen ? item.addEnchantment(Enchantment.LUCK, 1).showEnchantments(false) : item;
    }

    @Override
    public void onEvent(GUIEvent event) {}

    @Override
    public int getCurrentSlots() {
        return 54;
    }

    @Override
    public String getCurrentTitle() {
        return TBase.SETTINGS.toString();
    }

    @Override
    public GUIItem[] getGUIItems() {
        SettingsPane[] panes = getPanes();
        List<GUIItem> items = new ArrayList<>();

        // Icons are centred in the top row (slots 1 to 9).
        int first = (9 - panes.length) / 2 + 1;
        for (int i = 0; i < panes.length; i++) {
            int index = i;
            items.add(new ClickableGUIItem(option(panes[i].getIcon(), panes[i].getName(), i == selected), first + i) {
                @Override
                public void onClick(Player player, ActionType type) {
                    selected = index;
                }
            });
        }

        items.addAll(Arrays.asList(panes[selected].getItems()));

        items.add(new ClickableGUIItem(Common.getBackButton(), 50) {
            @Override
            public void onClick(Player player, ActionType type) {
                onBack();
            }
        });

        CustomItem donators = new CustomItem(XMaterial.PLAYER_HEAD).name("§b§l" + TBase.DONATORS)
                .lore(TBase.GUI_SETTINGS_DONATORS_ACTION.toString());

        items.add(new ClickableGUIItem(donators, 54) {
            @Override
            public void onClick(Player player, ActionType type) {
                new DonationGUI(player, plugin, p -> openGUI());
            }
        });

        return items.toArray(new GUIItem[0]);
    }
}
