/*
 * Checks the listeners: warp signs mark names that are unknown and teleport on a click, a join
 * message goes only to holders of the update node, and a portal use is cancelled.
 */
package tv.jallenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandinPlayer;

class ListenersTest extends StandinTest {
    @Test
    void warpSignsNameWarpsAndTeleportOnClick() throws Exception {
        start();
        StandinPlayer alice = homeWarp();
        // server.sign returns the sign's lines, and only the first two are compared. The
        // lower-case tag is accepted, and the unknown name is replaced.
        assertEquals(List.of("§8[§6Warp§8]§7", "§cdoesn´t exist"), List.of(server.sign(alice, "[warp]", "nowhere")).subList(0, 2));
        server.click(alice);
        // Clicking a sign for a warp that does not exist leaves alice where she stood.
        assertAt(alice, "world", 0, 64, 0);
        assertEquals(List.of("§8[§6Warp§8]§7", "home"), List.of(server.sign(alice, "[Warp]", "home")).subList(0, 2));
        server.click(alice);
        assertAt(alice, "nether", 5, 70, -3);
    }

    @Test
    void joinPointsToTheUpdatePageOnlyWithPermission() throws Exception {
        start();
        StandinPlayer alice = server.join("alice", "warpplugin.update");
        assertEquals(1, alice.messages.size());
        assertTrue(last(alice).endsWith("Spigot page regularly for updates  https://www.spigotmc.org/resources/warp-plugin.100264/"));
        // Bob lacks the node, so joining sends him nothing.
        assertEquals(List.of(), server.join("bob").messages);
    }

    @Test
    void portalIsCancelledWithALine() throws Exception {
        start();
        StandinPlayer alice = server.join("alice");
        server.portal(alice, "nether");
        assertAt(alice, "world", 0, 64, 0);
        // The expected line joins the player name, the target world, a number and the text of the
        // from location.
        assertEquals("alicenether128 Location{world=world,x=0.0,y=64.0,z=0.0,pitch=0.0,yaw=0.0}", last(alice));
    }
}
