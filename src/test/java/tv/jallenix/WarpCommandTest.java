/*
 * Runs /warp under different config.yml settings: an immediate teleport, a per-second countdown, a
 * bypass node, a warp permission, and Vault charging. Each test writes its config through start(),
 * builds the "home" warp with homeWarp(), then advances time with the "wait" console command.
 */
package tv.jallenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandinPlayer;

class WarpCommandTest extends StandinTest {
    @Test
    void warpWithoutCountdownTeleportsAtOnce() throws Exception {
        // With the countdown off, the teleport and its message come within the command itself.
        start("Warp:", "  withcountdown: false");
        StandinPlayer alice = homeWarp();
        server.command(alice, "/warp home");
        assertAt(alice, "nether", 5, 70, -3);
        assertEquals("§8[§6Warp§8] §bYou were teleported to home", last(alice));
    }

    @Test
    void warpWithCountdownTeleportsAfterTheSeconds() throws Exception {
        start("Warp:", "  withcountdown: true", "  teleport:", "    sec: 3");
        StandinPlayer alice = homeWarp();
        // Join and creation messages are dropped, so only the countdown's lines are compared.
        alice.messages.clear();
        server.command(alice, "/warp home");
        server.console("wait 3");
        // A line "true" comes first, then one line per second counting 3, 2, 1. Alice has not
        // moved yet.
        assertEquals(List.of("true", "§8[§6Warp§8] §bYou will be teleported to home in 3 seconds",
                "§8[§6Warp§8] §bYou will be teleported to home in 2 seconds",
                "§8[§6Warp§8] §bYou will be teleported to home in 1 seconds"), alice.messages);
        assertAt(alice, "world", 0, 64, 0);
        server.console("wait 1");
        assertAt(alice, "nether", 5, 70, -3);
        // The fourth second brings the teleport and its message: 1 + 3 + 1 = 5 lines.
        assertEquals(5, alice.messages.size());
    }

    @Test
    void countdownsCountTheirOwnSecondsBesideBypassesAndEachOther() throws Exception {
        start("Warp:", "  withcountdown: true", "  teleport:", "    sec: 2");
        StandinPlayer alice = homeWarp();
        StandinPlayer bob = server.join("bob");
        // Carol holds warpplugin.ignore.timer, and she arrives within the first second although
        // sec is 2.
        StandinPlayer carol = server.join("carol", "warpplugin.ignore.timer");
        server.command(carol, "/warp home");
        server.console("wait 1");
        assertAt(carol, "nether", 5, 70, -3);
        alice.messages.clear();
        server.command(alice, "/warp home");
        server.console("wait 1");
        // Bob starts one second after alice, so their countdowns overlap. Each must count its own
        // 2 and 1 and end with its own teleport, giving both the same four lines.
        server.command(bob, "/warp home");
        server.console("wait 3");
        List<String> countdown = List.of("true", "§8[§6Warp§8] §bYou will be teleported to home in 2 seconds",
                "§8[§6Warp§8] §bYou will be teleported to home in 1 seconds", "§8[§6Warp§8] §bYou were teleported to home");
        assertEquals(List.of(countdown, countdown), List.of(alice.messages, bob.messages));
        assertAt(bob, "nether", 5, 70, -3);
    }

    @Test
    void warpWithPermissionNeedsIt() throws Exception {
        start("Warp:", "  withcountdown: false");
        // The warp requires "vip", which homeWarp gives alice and bob lacks.
        StandinPlayer alice = homeWarp("vip");
        StandinPlayer bob = server.join("bob");
        server.command(bob, "/warp home");
        assertAt(bob, "world", 0, 64, 0);
        assertTrue(last(bob).endsWith("You don´t have the Permission to use this"));
        // Alice holds the node and is teleported.
        server.command(alice, "/warp home");
        assertAt(alice, "nether", 5, 70, -3);
    }

    @Test
    void warpAnswersUnknownNamesAndWrongUse() throws Exception {
        start();
        StandinPlayer bob = server.join("bob");
        server.command(bob, "/warp nowhere");
        assertEquals("§8[§6Warp§8] §bThe warp deesn´t exist", last(bob));
        server.command(bob, "/warp");
        assertEquals("§8[§6Warp§8]  §cPlease use /warp warpname", last(bob));
        server.console("/warp nowhere");
        assertEquals("This command is only for Players", last(server.console));
    }

    @Test
    void paidWarpChargesOnlyACoveredBalance() throws Exception {
        start("Warp:", "  withcountdown: false", "  economy:", "    vault:", "      enable: true", "      takemoney: 100.0");
        StandinPlayer alice = homeWarp();
        server.console("money alice 150");
        // Alice has 150, so 100 is taken and 50.0 is left.
        server.command(alice, "/warp home");
        assertAt(alice, "nether", 5, 70, -3);
        assertEquals(50.0, server.economy.getBalance(alice));
        StandinPlayer bob = server.join("bob");
        // 99.5 is less than the 100 charge, so bob is neither moved nor charged.
        server.console("money bob 99.5");
        server.command(bob, "/warp home");
        assertAt(bob, "world", 0, 64, 0);
        assertEquals(99.5, server.economy.getBalance(bob));
    }

    @Test
    void paidCountdownWithoutTheMoneyEnds() throws Exception {
        // Alice is given no money here while charging is on.
        start("Warp:", "  withcountdown: true", "  teleport:", "    sec: 1", "  economy:", "    vault:", "      enable: true", "      takemoney: 100.0");
        StandinPlayer alice = homeWarp();
        alice.messages.clear();
        server.command(alice, "/warp home");
        server.console("wait 5");
        // After five seconds only the first two lines exist and alice has not moved. The countdown
        // ended without a teleport or further lines.
        assertEquals(List.of("true", "§8[§6Warp§8] §bYou will be teleported to home in 1 seconds"), alice.messages);
        assertAt(alice, "world", 0, 64, 0);
    }
}
