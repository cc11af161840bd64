/*
 * Builds shared GUI items; the back button's name is a wave frame taken when the method is called,
 * so it varies between calls.
 */
package me.DorleTo.InsaneShops.tpl;

import me.DorleTo.InsaneShops.base.animations.WaveEffect;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;
import me.DorleTo.InsaneShops.tpl.translations.TBase;

public class Common {

    public static CustomItem getBackButton() {
        return new CustomItem(XMaterial.ARROW)
                .name(new WaveEffect("§c§l", "§f§l", 3, TBase.BACK).getCurrentFrame())
                .lore(TBase.GUI_BACK_ACTION.toString());
    }
}
