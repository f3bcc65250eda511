// Stand-in server (not the real game server): loads plugins/*.jar, dispatches events and commands,
// runs scheduled tasks by ticks and reads console lines; the project's README.md lists the console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server is its own plugin manager, scheduler and services manager.
 */
public class StandinServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
    public final StandinEconomy economy = new StandinEconomy();
    public final StandinSender console = new StandinSender("CONSOLE", Set.of());
    private final Map<String, World> worlds = new ConcurrentHashMap<>();
    private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private long currentTick;

    /** Loads world "world"; getRegistration serves the economy, as Vault with an economy plugin would. */
    public StandinServer() {
        Bukkit.setServer(this);
        loadWorld("world");
    }

    public static void main(String[] args) throws Exception {
        StandinServer server = new StandinServer();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandinServer.class.getClassLoader()));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.plugins.forEach(plugin -> plugin.setEnabled(false));
        System.exit(0);
    }

    /** Reads plugin.yml from the loader, creates its main class and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugins.add(plugin);
        // Each plugin is enabled as soon as it loads, before the next jar is read, whereas a real
        // server loads all plugins first and then enables them.
        plugin.setEnabled(true);
        return plugin;
    }

    public void console(String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
            case "move" -> player(words[1]).teleport(new Location(loadWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]), 0, 0));
            case "tab" -> System.out.println(tab(player(words[1]), line.substring(line.indexOf('/') + 1)));
            case "sign" -> System.out.println(Arrays.toString(sign(player(words[1]), words[2], words.length > 3 ? words[3] : "")));
            case "click" -> click(player(words[1]));
            case "portal" -> portal(player(words[1]), words[2]);
            case "money" -> economy.balances.put(words[1], Double.parseDouble(words[2]));
            case "wait" -> tick(20 * Integer.parseInt(words[1]));
            default -> {
                if (line.startsWith("/")) {
                    dispatch(console, line.substring(1));
                } else {
                    command(player(words[0]), line.substring(words[0].length() + 1));
                }
            }
        }
    }

    public StandinPlayer player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return players.get(name);
    }

    /** The player joins in "world" at 0 64 0 holding those permissions. */
    public StandinPlayer join(String name, String... permissions) {
        StandinPlayer player = new StandinPlayer(name, new HashSet<>(Arrays.asList(permissions)), new Location(getWorld("world"), 0, 64, 0, 0, 0));
        players.put(name, player);
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The player types message, with its leading '/'. */
    public void command(StandinPlayer player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        callEvent(event);
        if (!event.isCancelled()) {
            dispatch(player, message.substring(1));
        }
    }

    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = command(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> tab(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = command(words[0]);
        return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Finds a label only among the command names plugin.yml declares, in plugin load order, with
     * no aliases or plugin-name prefix as Bukkit accepts.
     */
    private PluginCommand command(String label) {
        return plugins.stream().map(plugin -> plugin.getCommand(label)).filter(command -> command != null).findFirst().orElse(null);
    }

    /** The player writes a sign where it stands; gives the lines the sign ends with. */
    public String[] sign(StandinPlayer player, String line1, String line2) {
        String[] lines = {line1, line2, "", ""};
        Sign state = index -> lines[index];
        Block block = () -> state;
        callEvent(new SignChangeEvent(block, player, lines));
        player.sign = block;
        return lines;
    }

    /** The player right-clicks the sign it wrote last. */
    public void click(StandinPlayer player) {
        callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.sign));
    }

    /** The player steps into a portal to that world's 0 64 0, and goes there unless a handler cancels. */
    public void portal(StandinPlayer player, String world) {
        PlayerPortalEvent event = new PlayerPortalEvent(player, player.getLocation(), new Location(loadWorld(world), 0, 64, 0, 0, 0));
        callEvent(event);
        if (!event.isCancelled()) {
            player.teleport(event.getTo());
        }
    }

    public World loadWorld(String name) {
        return worlds.computeIfAbsent(name, key -> () -> key);
    }

    /** Runs the scheduler for that many ticks, 20 to a second. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : tasks) {
                if (task.next <= currentTick && tasks.contains(task)) {
                    if (task.period > 0) {
                        task.next += task.period;
                    } else {
                        tasks.remove(task);
                    }
                    task.runnable.run();
                }
            }
        }
    }

    /**
     * The plugin argument is ignored and only public annotated methods are found; Bukkit also
     * refuses a disabled plugin and registers non-public handlers.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    /** Each handler for the event's type, by reflection; ignoreCancelled ones skip a cancelled event. */
    public void callEvent(Event event) {
        // Handlers run in registration order across all plugins, whereas Bukkit orders them by
        // priority first.
        for (Handler handler : handlers) {
            boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
            if (handler.method.getParameterTypes()[0].isInstance(event)
                    && !(cancelled && handler.method.getAnnotation(EventHandler.class).ignoreCancelled())) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName());
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, 0);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task, "Async task of " + plugin.getDescription().getName());
        thread.start();
        return thread::interrupt;
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Only Economy is served, always by the in-memory economy; as in Bukkit, a service with no
        // provider gives null.
        return service == Economy.class ? (RegisteredServiceProvider<T>) new RegisteredServiceProvider<Economy>(economy) : null;
    }

    /**
     * A fixed name here; the version and online mode below are fixed too, where a real server
     * reports its own.
     */
    public String getName() {
        return "Standin";
    }

    public String getVersion() {
        return "1.0";
    }

    public boolean getOnlineMode() {
        return false;
    }

    /**
     * A live view of every player who ever joined, since none leaves here; a real server's view is
     * unmodifiable.
     */
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public ServicesManager getServicesManager() {
        return this;
    }

    /** Null for a world not loaded. */
    public World getWorld(String name) {
        return worlds.get(name);
    }

    private record Handler(Listener listener, Method method) {
    }

    private final class Task implements BukkitTask {
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public void cancel() {
            tasks.remove(this);
        }
    }
}
