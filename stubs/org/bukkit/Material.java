// Game server stand-in.
package org.bukkit;

import java.util.Arrays;

public enum Material
{
    AIR, ARROW, BOW, IRON_SWORD;

    public static Material matchMaterial(String name)
    {
        // Only these four names match, so any other item name gives null.
        return Arrays.stream(values()).filter(material -> material.name().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
