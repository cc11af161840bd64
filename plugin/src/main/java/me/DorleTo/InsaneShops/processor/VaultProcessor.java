/*
 * Routes balance reads and transfers to the economy service registered with Bukkit's services
 * manager, resolving each UUID to an offline player. The constructor looks the service up once,
 * and isEnabled reports whether that lookup succeeded. The other methods call the stored economy
 * directly.
 */
package me.DorleTo.InsaneShops.processor;

import java.util.UUID;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.tpl.Tools;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultProcessor implements PaymentProcessor{

    private Economy vault;
    private boolean enabled;

    public VaultProcessor(InsaneShops pl){
        RegisteredServiceProvider<Economy> rsp = Bukkit.getServicesManager().getRegistration(Economy.class);

        if(rsp == null) {
            pl.log("§cCould not find economy plugin");
            // Returning here leaves vault null and enabled false.
            return;
        }

        this.vault = rsp.getProvider();
        this.enabled = true;
    }

    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public String moneyToString(long money) {
        return Tools.getNumberString(money);
    }

    @Override
    public long getBalance(UUID player) {
        // The economy reports a double, and the cast drops the fraction toward zero, so 12.75
        // reads as 12.
        return (long) vault.getBalance(Bukkit.getOfflinePlayer(player));
    }

    @Override
    public void deduct(UUID player, long amount) {
        vault.withdrawPlayer(Bukkit.getOfflinePlayer(player), amount);
    }

    @Override
    public void append(UUID player, long amount) {
        vault.depositPlayer(Bukkit.getOfflinePlayer(player), amount);
    }
}
