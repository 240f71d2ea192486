/*
 * Rescales the damage that players deal by hand or by arrow, using the loaded Item list: the
 * attacker is found through an arrow's shooter, and the entry is found by held material, or by
 * ARROW for shots.
 */
package net.talvevio.simpleitemdamage;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageListener implements Listener {

    private ArrayList<Item> items;

    public DamageListener(ArrayList<Item> items)
    {
        this.items = items;
    }

    public void updateItems(ArrayList<Item> items)
    {
        this.items = items;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event)
    {
        Object damager = event.getDamager();
        boolean shot = damager instanceof Arrow;
        if(shot)
        {
            damager = ((Arrow) damager).getShooter();
        }
        if(damager instanceof Player)
        {
            Player player = (Player) damager;
            // Shots always look up ARROW, whatever the player holds, and a null entry leaves the
            // damage unchanged.
            Item item = Item.get(shot ? Material.ARROW : player.getItemInHand().getType(), items);
            if(item != null)
            {
                event.setDamage(item.newDamage(event.getDamage(), player, shot));
            }
        }
    }
}
