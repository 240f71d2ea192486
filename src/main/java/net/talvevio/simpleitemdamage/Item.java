/*
 * Turns the plugin config into one Item per material and scales damage with it. parseItems reads
 * each top-level key as a permission name and each child key as a material with a percentage.
 * Entries for the same material merge into one Item through get, with separate maps for direct
 * hits and shot arrows. newDamage then multiplies the incoming damage by every entry that applies
 * to the player: sid.default always, and any other key only when the player holds it.
 */
package net.talvevio.simpleitemdamage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Item {

    private static final String PERMISSION_PREFIX = "sid.";

    private final Material material;
    private final HashMap<String,Double> values = new HashMap<>(); // permission : percentage for item
    private final HashMap<String,Double> shotValues = new HashMap<>(); // permission : percentage for shot arrows

    public Item(Material material)
    {
        this.material = material;
    }

    public Material getMaterial()
    {
        return material;
    }

    /**
     * Writes to the shot-arrow map when shot is true, else to the direct-hit map; a repeated
     * permission overwrites its earlier value.
     */
    private void put(String permission, double percentage, boolean shot)
    {
        if(shot)
        {
            shotValues.put(permission, percentage);
        }
        else
        {
            values.put(permission, percentage);
        }
    }

    private void put(String permission, double percentage)
    {
        put(permission, percentage, false);
    }

    /**
     * Multiplies by each matching fraction in turn, e.g. sid.default 50 and sid.vip 150 for a vip
     * player turn 8 into 8 × 0.5 × 1.5 = 6; with no matching entry the damage comes back
     * unchanged.
     */
    public double newDamage(double currentDamage, Player p, boolean shot)
    {
        double damage = currentDamage;
        HashMap<String, Double> perms = shot ? shotValues : values;
        for(String permission : perms.keySet())
        {
            // The full key carries the sid. prefix, so the default entry is matched as
            // sid.default.
            if(!permission.equalsIgnoreCase(PERMISSION_PREFIX + "default")
                    && !p.hasPermission(permission))
            {
                continue;
            }
            // default or held permission: multiply the damage by its value
            damage *= perms.get(permission);
        }
        return damage;
    }

    public double newDamage(double currentDamage, Player p)
    {
        return newDamage(currentDamage, p, false);
    }

    @Override
    public String toString()
    {
        return material  + " : " + values;
    }

    /**
     * Linear search returning the first Item with this material, or null; parseItems relies on it
     * so a material listed under several permissions shares one Item.
     */
    public static Item get(Material material, ArrayList<Item> itemList)
    {
        Item sameItem = null;
        for(Item item : itemList)
        {
            if(item.getMaterial() == material)
            {
                sameItem = item;
                break;
            }
        }
        return sameItem;
    }

    public static ArrayList<Item> parseItems(FileConfiguration config)
    {
        ArrayList<Item> parsedItems = new ArrayList<>();
        // Only top-level keys; each maps to a section of item names and percentages.
        Map<String, Object> permSection = config.getValues(false);
        for(String perm : permSection.keySet())
        {
            Map<String, Object> itemSection =  config.getConfigurationSection(perm).getValues(false);
            for(String item : itemSection.keySet())
            {
                Material material = matchMaterial(item);
                // if there is a config-item without a spigot-item
                if(material == null)
                {
                    throw new BadItemException(perm + "." + item, "Item with the given name doesn't exist.");
                }
                // Percentages are stored as fractions, so 150 becomes 1.5; a value that isn't a
                // number falls back to -1, giving -0.01, which is rejected below.
                double percentage = config.getDouble(perm + "." + item, -1d) / 100d;
                // if there's a negative percentage
                if(percentage < 0)
                {
                    throw new BadItemException(perm + "." + item, "Wrong percentage.");
                }
                Item parsedItem = get(material, parsedItems);
                if(parsedItem == null)
                {
                    parsedItem = new Item(material);
                    parsedItems.add(parsedItem);
                }
                // ShotArrow resolves to ARROW, so arrow and ShotArrow in one section share an Item
                // yet keep separate multipliers.
                if(item.equalsIgnoreCase("ShotArrow"))
                {
                    parsedItem.put(PERMISSION_PREFIX + perm, percentage, true);
                }
                else
                {
                    parsedItem.put(PERMISSION_PREFIX + perm, percentage);
                }
            }
        }

        return parsedItems;
    }

    /**
     * When Bukkit finds no material, fist or fists map to AIR (the empty hand) and shotarrow to
     * ARROW; any other unknown name stays null.
     */
    private static Material matchMaterial(String name)
    {
        Material material = Material.matchMaterial(name);
        if(material == null)
        {
            if(name.equalsIgnoreCase("fists") || name.equalsIgnoreCase("fist"))
            {
                material = Material.AIR;
            }
            else if(name.equalsIgnoreCase("shotarrow"))
            {
                material = Material.ARROW;
            }
        }
        return material;
    }
}
