/*
 * Shows the plugin's main menu, a 45-slot window titled with the plugin version, with two buttons:
 * one opens a shop browser and the other opens the settings window. Each child window is created
 * as an anonymous subclass whose back action calls openGUI on this same Overview instance, so
 * going back returns to this menu rather than building a new one. The window opens itself on
 * construction and ignores GUI events.
 */
package me.DorleTo.InsaneShops.gui;

import java.util.HashSet;
import java.util.Set;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.Callback;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUI;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.gui.guiEvents.GUIEvent;
import me.DorleTo.InsaneShops.tpl.translations.TBase;

import org.bukkit.entity.Player;

public class Overview extends GUI {

    private InsaneShops plugin;

    public Overview(Player p, InsaneShops plugin){
        super(p, plugin);
        this.plugin = plugin;
        // Creating an instance shows the menu immediately.
        openGUI();
    }

    @Override
    public void onEvent(GUIEvent guiEvent) {}

    @Override
    public int getCurrentSlots() {
        return 45;
    }

    @Override
    public String getCurrentTitle() {
        return "Insane Shops v"+plugin.getVersion();
    }

    @Override
    public GUIItem[] getGUIItems() {

        Set<GUIItem> items = new HashSet<>();

        items.add(new ClickableGUIItem(getShopsButton(), 20) {
            @Override
            public void onClick(Player player, ActionType type) {
                // ShopBrowser gets its back action as a Callback returned from an overridden
                // method, and running that callback reopens this menu.
                new ShopBrowser(player, plugin) {

                    @Override
                    public Callback<Player> getBackAction() {
                        return new Callback<Player>() {
                            @Override
                            public void run(Player player) {
                                Overview.this.openGUI();
                            }
                        };
                    }
                };
            }
        });

        items.add(new ClickableGUIItem(getSettingsButton(), 26) {
            @Override
            public void onClick(Player player, ActionType type) {
                // Creating InsaneShopsSettings opens it, because its constructor calls openGUI, so
                // creating it is the whole click action. Its onBack override returns to this menu.
                new InsaneShopsSettings(player, plugin) {
                    @Override
                    public void onBack() {
                        Overview.this.openGUI();
                    }
                };
            }
        });

        // The array's order follows the HashSet, while placement comes from slots 20 and 26 given
        // to the two buttons.
        return items.toArray(new GUIItem[items.size()]);
    }

    private CustomItem getShopsButton(){
        return new CustomItem(XMaterial.CHEST)
                .name( new WaveEffect("§b§l", "§f§l", 3, T.SHOPS.get().toString()).getCurrentFrame())
                .lore( T.GUI_OVERVIEW_OPENSHOPS_ACTION.toString() );
    }

    private CustomItem getSettingsButton(){
        return new CustomItem(XMaterial.COMMAND_BLOCK)
                .name( new WaveEffect("§b§l", "§f§l", 3, TBase.SETTINGS.get().toString()).getCurrentFrame())
                .lore( T.GUI_OVERVIEW_OPENSETTINGS_ACTION.toString() );
    }
}
