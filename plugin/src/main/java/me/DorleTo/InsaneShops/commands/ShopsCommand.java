/*
 * Handles /shops by opening a ShopBrowser for the player who sent it.
 */
package me.DorleTo.InsaneShops.commands;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.gui.ShopBrowser;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /shops opens the shop browser.
 */
public class ShopsCommand implements CommandExecutor {

    private InsaneShops plugin;

    public ShopsCommand(InsaneShops plugin) {
        this.plugin = plugin;

        // Registration happens in the constructor, so building this object is enough.
        plugin.getBootstrap().getCommand("shops").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.getPrefix() + "§7This command can only be used by players");
            return true;
        }

        // No permission check, so any player can browse.
        new ShopBrowser((Player) sender, plugin);
        return true;
    }
}
