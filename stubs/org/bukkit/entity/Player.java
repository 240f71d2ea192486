// Game server stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player
{
    private final Material hand;
    private final List<String> permissions;

    public Player(Material hand, String... permissions)
    {
        this.hand = hand;
        this.permissions = List.of(permissions);
    }

    public boolean hasPermission(String permission)
    {
        // Only exact listed strings count; op and default permissions play no part.
        return permissions.contains(permission);
    }

    public ItemStack getItemInHand()
    {
        return new ItemStack(hand);
    }
}
