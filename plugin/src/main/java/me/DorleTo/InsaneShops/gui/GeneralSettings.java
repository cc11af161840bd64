/*
 * Supplies the "General" pane of the settings window, which holds one hopper button for the shop
 * storage limit, where 0 means unlimited. getItems reads the current limit once and builds the
 * button's name and lore from that value. A click clears a nonzero limit at once. When the limit
 * is 0, the click instead opens a text prompt, and a whole-number answer becomes the new limit
 * before the pane reopens.
 */
package me.DorleTo.InsaneShops.gui;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.dialog.UserInput;
import me.DorleTo.InsaneShops.tpl.gui.ActionType;
import me.DorleTo.InsaneShops.tpl.gui.ClickableGUIItem;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.gui.GUIItem;
import me.DorleTo.InsaneShops.tpl.settings.SettingsGUI;
import me.DorleTo.InsaneShops.tpl.settings.SettingsPane;

import org.bukkit.entity.Player;

public class GeneralSettings extends SettingsPane {

    private InsaneShops plugin;

    public GeneralSettings(SettingsGUI gui, InsaneShops plugin){
        super(gui);
        this.plugin = plugin;
    }

    @Override
    public String getName() {
        return "General";
    }

    @Override
    public XMaterial getIcon() {
        return XMaterial.CHEST;
    }

    @Override
    public GUIItem[] getItems() {
        // The limit is captured once per build, and the click handler tests this snapshot rather
        // than reading the setting again.
        int currentLimit = plugin.MAX_STORE_LIMIT.get().toInt();

        CustomItem item = new CustomItem(XMaterial.HOPPER)
                .name(new WaveEffect("§b§l", "§f§l", 3, "Shop Storage Limit").getCurrentFrame())
                .lore(
                        currentLimit == 0 ? "§7Click to set a limit" : "§7Click to §cremove§7 limit",
                        "",
                        "§7Max Items: §e"+ (currentLimit == 0 ? "Unlimited" : currentLimit+" Items"),
                        "",
                        "§7Limit of items that a shop can hold"
                );

        return new GUIItem[]{
                new ClickableGUIItem(item, 23) {
                    @Override
                    public void onClick(Player player, ActionType type) {
                        // A nonzero limit is reset to 0 (unlimited) directly, without asking for
                        // input.
                        if(currentLimit != 0){
                            plugin.MAX_STORE_LIMIT.set(0);
                        }else {
                            new UserInput(player, plugin, "§bItem Amount", "§7Type in a value as a limit") {
                                @Override
                                public boolean onResult(String s) {
                                    try {
                                        // Text that is not an integer, such as "ten", throws here
                                        // and leaves the limit as it was.
                                        plugin.MAX_STORE_LIMIT.set(Integer.parseInt(s));
                                    } catch (NumberFormatException e) {
                                        // bruh, u no number
                                    }

                                    // The pane reopens whether or not parsing succeeded.
                                    GeneralSettings.this.reopen();
                                    return true;
                                }
                            };
                        }
                    }
                }
        };
    }
}
