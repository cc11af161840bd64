// Stand-in for the Vault plug-in (not the real plug-in): registers an in-memory economy on enable.
package net.milkbowl.vault;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    /** The description the server gives this plug-in. */
    public static PluginDescriptionFile description() {
        return new PluginDescriptionFile(new ByteArrayInputStream(
                ("name: Vault\nmain: " + Vault.class.getName() + "\nversion: 1.7.3\n").getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
    }
}
