/*
 * Runs the plugin end to end on the stub server: each test writes config.yml into a fresh
 * temporary folder, builds a Server that loads and enables the plugin, then checks damage results
 * and the reload command.
 */
package net.talvevio.simpleitemdamage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SimpleItemDamageTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File config()
    {
        return new File(folder.getRoot(), "plugins/SimpleItemDamage/config.yml");
    }

    private Server start(String config) throws Exception
    {
        config().getParentFile().mkdirs();
        // Written before the Server is built, so enabling reads this text and not the bundled
        // default.
        Files.writeString(config().toPath(), config);
        return new Server(folder.getRoot());
    }

    @Test
    public void enableWritesTheBundledConfigAndStopsOnAnUnknownItem() throws Exception
    {
        new Server(folder.getRoot());
        assertTrue(config().exists());
        // STICK is not a Material in the stub, so enabling rejects the vip.STICK entry.
        assertEquals("Item with the given name doesn't exist.\n Item: vip.STICK",
                assertThrows(BadItemException.class, () -> start("vip:\n  STICK: 150")).getMessage());
    }

    @Test
    public void entriesApplyByItemAndPermissionAndShotArrowsTakeTheirOwn() throws Exception
    {
        Server server = start("default:\n  IRON_SWORD: 150\n  fists: 200\n  ARROW: 200\n  ShotArrow: 50\nvip:\n  IRON_SWORD: 50");
        // The expected 6 is 8 × 1.5 × 0.5, matching both the default and the vip sword entries for
        // a player holding sid.vip.
        assertEquals(6, server.damage(new Player(Material.IRON_SWORD, "sid.vip"), 8), 0);
        assertEquals(12, server.damage(new Player(Material.IRON_SWORD), 8), 0);
        // AIR expects the fists entry: 3 × 2 = 6.
        assertEquals(6, server.damage(new Player(Material.AIR), 3), 0);
        // BOW has no entry, so 8 stays 8.
        assertEquals(8, server.damage(new Player(Material.BOW), 8), 0);
        // The expected 6 × 0.5 = 3 means ShotArrow's 50 applies to shots and ARROW's 200 does not.
        assertEquals(3, server.damage(new Arrow(new Player(Material.BOW)), 6), 0);
    }

    @Test
    public void reloadReplacesItemsUnlessTheConfigIsBad() throws Exception
    {
        Server server = start("default:\n  IRON_SWORD: 150");
        Files.writeString(config().toPath(), "default:\n  IRON_SWORD: 50");
        StringBuilder said = new StringBuilder();
        server.dispatch(said::append, "sid-reload");
        assertEquals("Simple Item Damage reloaded.", said.toString());
        Files.writeString(config().toPath(), "default:\n  IRON_SWORD: many");
        assertEquals("Wrong percentage.\n Item: default.IRON_SWORD",
                assertThrows(BadItemException.class, () -> server.dispatch(said::append, "sid-reload")).getMessage());
        // The expected 8 × 0.5 = 4 shows the good reload's 50 still holds after the bad reload
        // throws.
        assertEquals(4, server.damage(new Player(Material.IRON_SWORD), 8), 0);
    }
}
