package tv.jallenix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;

import standin.StandinPlayer;
import standin.StandinSender;
import standin.StandinServer;

/**
 * Enables the plugin from the test classpath in a new stand-in server, on an empty plugins folder.
 */
abstract class StandinTest {
    StandinServer server;

    /** The lines given become plugins/WarpPlugin/config.yml before the plugin is enabled. */
    void start(String... configLines) throws Exception {
        Path plugins = Path.of("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> paths = Files.walk(plugins)) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        if (configLines.length > 0) {
            Files.createDirectories(plugins.resolve("WarpPlugin"));
            Files.write(plugins.resolve("WarpPlugin/config.yml"), List.of(configLines));
        }
        server = new StandinServer();
        server.loadPlugin(getClass().getClassLoader());
    }

    /** Alice, holding "vip", makes the warp "home" at nether 5 70 -3 with the permission given, then goes to 0 64 0. */
    StandinPlayer homeWarp(String... permission) {
        StandinPlayer alice = server.join("alice", "warpplugin.create", "vip");
        server.console("move alice nether 5 70 -3");
        server.command(alice, "/addwarp home" + (permission.length > 0 ? " " + permission[0] : ""));
        server.console("move alice world 0 64 0");
        return alice;
    }

    /** The update check runs on a thread of its own: it ends before the next test starts. */
    @AfterEach
    void awaitAsyncTasks() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Async task of ")) {
                thread.join(10000);
            }
        }
    }

    static YamlConfiguration file(String name) {
        return YamlConfiguration.loadConfiguration(new File("plugins/WarpPlugin/" + name));
    }

    static String last(StandinSender player) {
        return player.messages.get(player.messages.size() - 1);
    }

    static void assertAt(StandinPlayer player, String world, double x, double y, double z) {
        assertEquals(List.of(world, x, y, z), List.of(player.getWorld().getName(), player.getLocation().getX(),
                player.getLocation().getY(), player.getLocation().getZ()));
    }
}
