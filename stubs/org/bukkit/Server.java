// Game server stand-in; main is its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
    private final ArrayList<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File folder) throws Exception
    {
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    /**
     * Returns the server itself, which also keeps the listeners, where Bukkit returns a separate
     * PluginManager.
     */
    public Server getPluginManager()
    {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin)
    {
        // The plugin argument is ignored here.
        listeners.add(listener);
    }

    public double damage(Object damager, double damage) throws Exception
    {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, damage);
        for(Listener listener : listeners)
        {
            for(Method method : listener.getClass().getMethods())
            {
                if(method.isAnnotationPresent(EventHandler.class))
                {
                    // Each annotated method gets this event without the parameter type and
                    // priority checks that Bukkit makes.
                    method.invoke(listener, event);
                }
            }
        }
        return event.getDamage();
    }

    public void dispatch(CommandSender sender, String label, String... args)
    {
        // The label goes straight to this plugin's onCommand, with no lookup of registered
        // commands.
        plugin.onCommand(sender, new Command(), label, args);
    }

    public static void main(String[] args) throws Exception
    {
        Server server = new Server(new File("."));
        Scanner console = new Scanner(System.in);
        String line;
        while(console.hasNextLine() && !(line = console.nextLine().trim()).equals("stop"))
        {
            String[] words = line.replaceFirst("^shoot ", "shoot BOW ").split(" +");
            try
            {
                if(words[0].matches("hit|shoot"))
                {
                    Player player = new Player(Material.valueOf(words[1]), Arrays.copyOfRange(words, 3, words.length));
                    System.out.println("Damage: " + server.damage(words[0].equals("hit") ? player : new Arrow(player),
                            Double.parseDouble(words[2])));
                }
                else
                {
                    server.dispatch(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
            catch(Exception e)
            {
                System.out.println(e);
            }
        }
        server.plugin.onDisable();
    }
}
