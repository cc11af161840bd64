package me.DorleTo.InsaneShops.base.update;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.DorleTo.InsaneShops.base.SpigotTechPlugin;

import org.apache.commons.io.IOUtils;
import org.bukkit.entity.Player;

/**
 * Tells an admin once per enable when a newer version of the resource is published, then calls
 * onContinue on the main thread. The version is fetched once per enable; a failed fetch just
 * continues.
 */
public abstract class UpdateChecker {

    private static volatile String latestVersion;
    private static final Set<UUID> told = new HashSet<>();

    public UpdateChecker(Player player, SpigotTechPlugin plugin, String resourceId) {
        plugin.getScheduler().runAsync(() -> {
            if(latestVersion == null){
                String base = System.getProperty("tpl.updates.base", "https://api.spigotmc.org");
                try {
                    latestVersion = IOUtils.toString(new URL(base + "/legacy/update.php?resource=" + resourceId),
                            StandardCharsets.UTF_8).trim();
                } catch (IOException ignored) {
                }
            }

            plugin.getScheduler().run(() -> {
                String current = plugin.getVersion();
                if(latestVersion != null && !latestVersion.equals(current) && told.add(player.getUniqueId()))
                    player.sendMessage(plugin.getPrefix() + "§7A new version §e" + latestVersion
                            + "§7 is available (you run §e" + current + "§7)");

                onContinue();
            });
        });
    }

    public abstract void onContinue();

    /**
     * Forgets the fetched version and who was told; called on every enable.
     */
    public static void initialize() {
        latestVersion = null;
        told.clear();
    }
}
