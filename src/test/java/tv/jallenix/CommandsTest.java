/*
 * Drives /addwarp, /delwarp, /setwarp and /setpermission through the test server and checks the
 * chat replies and tab completions. It then reloads warps.yml from disk to see what each command
 * stored. Each test calls start() first, so it begins on an empty plugins folder.
 */
package tv.jallenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandinPlayer;

class CommandsTest extends StandinTest {
    @Test
    void addwarpStoresTheWarp() throws Exception {
        start();
        StandinPlayer alice = server.join("alice", "warpplugin.create");
        // The console command places alice, and /addwarp records wherever she stands at that
        // moment.
        server.console("move alice nether 5 70 -3");
        server.command(alice, "/addwarp home");
        assertEquals("§8[§6Warp§8] §aYou have create a Warp with the name home", last(alice));
        // The optional second argument becomes the warp's permission node.
        server.command(alice, "/addwarp vault vip");
        YamlConfiguration warps = file("warps.yml");
        // Reading the coordinates with getDouble gives 5.0, 70.0 and -3.0, so the list compares
        // them as doubles next to the world name and the author.
        assertEquals(List.of("nether", 5.0, 70.0, -3.0, "alice"), List.of(warps.getString("Warps.home.world"),
                warps.getDouble("Warps.home.x"), warps.getDouble("Warps.home.y"), warps.getDouble("Warps.home.z"),
                warps.getString("Warps.home.author")));
        // A warp made without a node gets no perms key at all.
        assertNull(warps.getString("Warps.home.perms"));
        assertEquals("vip", warps.getString("Warps.vault.perms"));
        // The "list" key keeps the names in the order the warps were made.
        assertEquals(List.of("home", "vault"), warps.getStringList("list"));
    }

    @Test
    void addwarpRefusesTakenNamesWrongUseAndOthers() throws Exception {
        start();
        // Alice holds only the node "*", and the test expects it to pass the create check, since
        // the second /addwarp reaches the name check.
        StandinPlayer alice = server.join("alice", "*");
        server.command(alice, "/addwarp home");
        server.command(alice, "/addwarp home");
        assertEquals("§8[§6Warp§8] §bThere is already a warp with that name", last(alice));
        // Giving a permission does not get past the taken-name check.
        server.command(alice, "/addwarp home vip");
        assertEquals("§8[§6Warp§8] §bThere is already a warp with that name", last(alice));
        server.command(alice, "/addwarp");
        assertEquals("§8[§6Warp§8]§cPlease use /addwarp Warpname <Permission>", last(alice));
        StandinPlayer bob = server.join("bob");
        server.command(bob, "/addwarp bobs");
        assertEquals("§8[§6Warp§8] §cYou don´t have the Permission to use this", last(bob));
        // A command from the console lands in server.console's messages, not in any player's.
        server.console("/addwarp console");
        assertEquals("This command is only for Players", last(server.console));
        // None of the refused attempts wrote to the file, so only the first "home" is listed.
        assertEquals(List.of("home"), file("warps.yml").getStringList("list"));
    }

    @Test
    void delwarpRemovesTheWarp() throws Exception {
        start();
        StandinPlayer alice = server.join("alice", "warpplugin.create", "warpplugin.delete");
        // With no warps, tab completion offers one hint line instead of names.
        assertEquals(List.of("§cThe warp list is Empty - Please create a Warp with /addwarp"), server.tab(alice, "delwarp "));
        server.command(alice, "/addwarp home");
        assertEquals(List.of("home"), server.tab(alice, "delwarp "));
        server.command(alice, "/delwarp home");
        assertEquals("§8[§6Warp§8] §cYou have delete a Warp with the name home", last(alice));
        // The whole Warps.home section must be gone. In the test YamlConfiguration, getString on a
        // section is not null, so null here proves removal.
        assertNull(file("warps.yml").getString("Warps.home"));
        assertEquals(List.of(), file("warps.yml").getStringList("list"));
        // Deleting the same name again gets the message for a warp that does not exist.
        server.command(alice, "/delwarp home");
        assertEquals("§8[§6Warp§8] §bThe warp deesn´t exist", last(alice));
    }

    @Test
    void setwarpMovesTheWarp() throws Exception {
        start();
        StandinPlayer alice = server.join("alice", "warpplugin.create", "warpplugin.setwarp");
        server.command(alice, "/addwarp home");
        server.console("move alice nether 1 2 3");
        server.command(alice, "/setwarp home");
        assertEquals("§8[§6Warp§8] §aYou have change the Postion of the Warp", last(alice));
        // The warp now holds alice's later position, nether at x 1.
        assertEquals(List.of("nether", 1.0), List.of(file("warps.yml").getString("Warps.home.world"), file("warps.yml").getDouble("Warps.home.x")));
        assertEquals(List.of("home"), server.tab(alice, "setwarp "));
        server.command(alice, "/setwarp nowhere");
        assertEquals("§8[§6Warp§8] §bThe warp deesn´t exist", last(alice));
    }

    @Test
    void setpermissionSetsAndClearsTheNode() throws Exception {
        start();
        StandinPlayer alice = server.join("alice", "warpplugin.create", "warpplugin.setpermission");
        server.command(alice, "/addwarp home");
        server.command(alice, "/setpermission home vip");
        assertEquals("vip", file("warps.yml").getString("Warps.home.perms"));
        assertEquals("§8[§6Warp§8] §cYou have change the Permission of the Warp", last(alice));
        // Leaving out the node clears the perms key.
        server.command(alice, "/setpermission home");
        assertNull(file("warps.yml").getString("Warps.home.perms"));
        StandinPlayer bob = server.join("bob");
        server.command(bob, "/setpermission home bob");
        // Only the end of the line is compared, so the prefix is not checked.
        assertTrue(last(bob).endsWith("You don´t have the Permission to use this"));
        // Bob's refused command leaves the node unchanged.
        assertNull(file("warps.yml").getString("Warps.home.perms"));
    }
}
