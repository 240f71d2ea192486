/*
 * Plugin entry point: on enable it writes the default config if absent, parses it into items and
 * registers a DamageListener with them. The sid-reload command rereads the config and hands
 * freshly parsed items to that same listener.
 */
package net.talvevio.simpleitemdamage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleItemDamage extends JavaPlugin{

    private DamageListener damageListener;

    public void onEnable()
    {
        saveDefaultConfig();
        // Kept in a field so onCommand can update it; a bad entry throws BadItemException here.
        getServer().getPluginManager().registerEvents(damageListener
                = new DamageListener(Item.parseItems(getConfig())), this);
        logInfo("Plugin enabled.");
    }

    public void onDisable()
    {
        logInfo("Plugin disabled.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Compares the label typed, not the command's registered name.
        if(label.equalsIgnoreCase("sid-reload"))
        {
            reloadConfig();
            damageListener.updateItems(Item.parseItems(getConfig()));
            sender.sendMessage("Simple Item Damage reloaded.");
            return true;
        }
        return false;
    }

    public void logInfo(String message)
    {
        getLogger().info(message);
    }
}
