/*
 * Builds a navigation button with a wave-styled name. The shine flag marks it as the selected
 * entry and picks the selected lore over the select-action lore.
 */
package me.DorleTo.InsaneShops.gui;

import me.DorleTo.InsaneShops.T;
import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.XMaterial;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;

import org.bukkit.enchantments.Enchantment;

public class Navigation {

    public static CustomItem item(String name, XMaterial xMaterial, boolean shine){

        CustomItem customItem = new CustomItem(xMaterial)
                .name(new WaveEffect("§e§l", "§f§l", 3, name).getCurrentFrame())
                .lore(
                        (shine ? T.GUI_SHOP_NAV_SELECTED : T.GUI_SHOP_NAV_SELECT_ACTION ) .get().toString()
                );

        // A selected button gets an enchantment with enchantment display turned off, which makes
        // it stand out from the others.
        if(shine) customItem.showEnchantments(false).addEnchantment(Enchantment.LUCK, 1);

        return customItem;
    }
}
