package me.DorleTo.InsaneShops.gui;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.Shop;
import me.DorleTo.InsaneShops.base.update.UpdateChecker;

import org.bukkit.entity.Player;

/**
 * Sends a player who opened a shop to settings, purchase or selling view depending on owner,
 * permission and click type.
 */
public class ShopView {

    public ShopView(Player p, InsaneShops plugin, Shop shop, boolean sneaking) {
        // Admins pass through the update check first. The shop view opens only when it continues.
        if(p.hasPermission("insaneshops.admin"))
            new UpdateChecker(p, plugin, "67352") {
                @Override
                public void onContinue() {
                    _continue(p, plugin, shop, sneaking);
                }
            };
        else
            _continue(p, plugin, shop, sneaking);
    }

    private void _continue(Player p, InsaneShops plugin, Shop shop, boolean sneaking) {
        // For admin shops, only sneaking admins reach settings. Everyone else buys if the
        // shop sells, and sells otherwise.
        if(shop.isAdminShop()){
            if(p.hasPermission("insaneshops.admin") && sneaking)
                new ShopSettingsView(p, plugin, shop, null);
            else if(shop.isSelling())
                new PurchaseView(p, plugin, shop);
            else
                new SellingView(p, plugin, shop);
            return;
        }

        // Owners always get settings. Other players need both admin permission and to sneak.
        if(p.getUniqueId().equals(shop.getOwnerUUID())) {
            new ShopSettingsView(p, plugin, shop, null);
        }else if(sneaking && p.hasPermission("insaneshops.admin")){
            new ShopSettingsView(p, plugin, shop, null);
        }else if(shop.isSelling()){
            new PurchaseView(p, plugin, shop);
        }else{
            new SellingView(p, plugin, shop);
        }
    }
}
