// Game server stand-in.
package org.bukkit.entity;

public class Arrow
{
    private final Object shooter;

    /**
     * Any object can be the shooter, not only a ProjectileSource.
     */
    public Arrow(Object shooter)
    {
        this.shooter = shooter;
    }

    public Object getShooter()
    {
        return shooter;
    }
}
