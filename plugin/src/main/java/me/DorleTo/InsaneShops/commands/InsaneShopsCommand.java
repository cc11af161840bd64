/*
 * Handles /insaneshops. Constructing the object binds it to the command, and each use checks the
 * sender before opening the Overview GUI.
 */
package me.DorleTo.InsaneShops.commands;

import me.DorleTo.InsaneShops.InsaneShops;
import me.DorleTo.InsaneShops.gui.Overview;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /insaneshops opens the admin overview for holders of insaneshops.admin.
 */
public class InsaneShopsCommand implements CommandExecutor {

    private InsaneShops plugin;

    public InsaneShopsCommand(InsaneShops plugin) {
        this.plugin = plugin;

        // getCommand finds only commands declared in the bootstrap's plugin.yml.
        plugin.getBootstrap().getCommand("insaneshops").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The check comes first because the cast to Player below requires a player sender.
        if(!(sender instanceof Player)){
            sender.sendMessage(plugin.getPrefix() + "§7This command can only be used by players");
            return true;
        }

        if(!sender.hasPermission("insaneshops.admin")){
            sender.sendMessage(plugin.getPrefix() + "§7You are not allowed to use this command");
            return true;
        }

        new Overview((Player) sender, plugin);
        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
