/*
 * Enables the plugin and checks its start. Default config.yml, warps.yml and language.yml are
 * written, a partly edited config keeps its values, and a failed update check prints one logger
 * line without stopping the start.
 */
package tv.jallenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class MainTest extends StandinTest {
    @Test
    void enableWritesTheDefaultFiles() throws Exception {
        start();
        YamlConfiguration config = file("config.yml");
        assertTrue(config.getBoolean("Warp.withcountdown"));
        assertEquals(5, config.getInt("Warp.teleport.sec"));
        // The default argument is true, so a false result proves the file stores false rather than
        // lacking the key.
        assertFalse(config.getBoolean("Warp.economy.vault.enable", true));
        assertEquals(100.0, config.getDouble("Warp.economy.vault.takemoney"));
        assertTrue(new File("plugins/WarpPlugin/warps.yml").isFile());
        assertEquals("§8[§6Warp§8]", file("language.yml").getString("Warp.prefix"));
        assertEquals("%PREFIX% §aYou have create a Warp with the name %WARPNAME%", file("language.yml").getString("Warp.create"));
        // bStats writes its own config file in plugins/bStats during enabling.
        assertTrue(new File("plugins/bStats/config.yml").isFile());
    }

    @Test
    void enableKeepsEditedSettings() throws Exception {
        // This config sets only teleport.sec. setConfigfile adds the missing keys and keeps 9.
        start("Warp:", "  teleport:", "    sec: 9");
        assertEquals(9, file("config.yml").getInt("Warp.teleport.sec"));
        assertTrue(file("config.yml").getBoolean("Warp.withcountdown"));
    }

    @Test
    void failedUpdateCheckLogsOneLineAndTheStartGoesOn() throws Exception {
        int closedPort;
        // The socket is closed at once, so nothing listens on this free port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Sending https through a proxy on that closed port makes the request fail, which takes
        // UpdateChecker's IOException branch.
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(closedPort));
        // Console output is captured here, and the loop below searches it for the logger's
        // "[WarpPlugin] " prefix.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            start();
            // The check runs asynchronously, so this waits up to 200 × 50 ms = 10 s for the logged
            // line.
            for (int i = 0; i < 200 && !out.toString("UTF-8").contains("[WarpPlugin] "); i++) {
                Thread.sleep(50);
            }
        } finally {
            // Restoring stdout and clearing the proxy in finally keeps later tests off the dead
            // proxy even when start() throws.
            System.setOut(console);
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        String printed = out.toString("UTF-8");
        assertTrue(printed.contains("Warp Plugin was aktivatied"));
        // Splitting with limit -1 keeps trailing empty parts, so parts minus one counts the
        // prefixes. One occurrence gives 2 parts and the count 1.
        assertEquals(1, printed.split("\\[WarpPlugin] ", -1).length - 1, printed);
        assertTrue(printed.contains("[WarpPlugin] Unable to check for updates"), printed);
    }
}
