// Game server stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
    private Server server;
    private File file;
    private FileConfiguration config;

    public void init(Server server, File dataFolder)
    {
        this.server = server;
        file = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Server getServer()
    {
        return server;
    }

    public Logger getLogger()
    {
        return Logger.getLogger(getClass().getName());
    }

    public void saveDefaultConfig()
    {
        try
        {
            if(!file.exists())
            {
                file.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            }
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public FileConfiguration getConfig()
    {
        if(config == null)
        {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig()
    {
        try
        {
            // A missing file throws here and bundled defaults are not merged in, while Bukkit logs
            // the error and keeps an empty config.
            config = new FileConfiguration(new Yaml().load(Files.readString(file.toPath())));
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
