// Stand-in for the Bukkit server (not the real server): worlds, players, plug-ins and the tick.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;

import net.milkbowl.vault.Vault;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.scheduler.CraftScheduler;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.StandardMessenger;

/**
 * A server in a folder: one file per world ({@code <name>.world}), plug-ins in {@code plugins/}.
 * The thread that ticks is the main thread.
 */
public class CraftServer implements Server {

    private final File folder;
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleServicesManager servicesManager = new SimpleServicesManager();
    private final StandardMessenger messenger = new StandardMessenger();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<UUID, String> knownNames = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsoleCommands consoleCommands = new ConsoleCommands(this);
    private final WebServer web;
    private final Thread mainThread = Thread.currentThread();
    private boolean running = true;

    private CraftServer(File folder) throws IOException {
        this.folder = folder;
        Bukkit.setServer(this);
        web = new WebServer();
        createWorld("world");
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".world"));
        if (files != null) for (File file : files) createWorld(file.getName().replaceAll("\\.world$", ""));
    }

    /**
     * Starts the server in the folder with the plug-ins in {@code plugins/*.jar}; with vault, the
     * stand-in Vault comes first.
     */
    public CraftServer(File folder, boolean vault) throws Exception {
        this(folder);
        List<JavaPlugin> loaded = new ArrayList<>();
        if (vault) loaded.add(load(Vault.description(), CraftServer.class.getClassLoader()));
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) for (File jar : jars) {
            try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
                loaded.add(load(new PluginDescriptionFile(in),
                        new URLClassLoader(new URL[]{jar.toURI().toURL()}, CraftServer.class.getClassLoader())));
            }
        }
        enable(loaded);
    }

    /**
     * Starts a server for a test: the plug-in is the one whose plugin.yml the current thread's
     * context class loader finds. No tick thread: the caller ticks and counts as the main thread.
     */
    public static CraftServer startForTest(File folder, boolean vault) throws Exception {
        CraftServer server = new CraftServer(folder);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JavaPlugin> loaded = new ArrayList<>();
        if (vault) loaded.add(server.load(Vault.description(), CraftServer.class.getClassLoader()));
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            loaded.add(server.load(new PluginDescriptionFile(in), loader));
        }
        server.enable(loaded);
        return server;
    }

    /** Builds the main class, declares its commands and permissions, calls onLoad. */
    private JavaPlugin load(PluginDescriptionFile description, ClassLoader loader) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()), loader);
        for (String name : description.getCommands().keySet())
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        pluginManager.addPlugin(plugin);
        plugin.onLoad();
        return plugin;
    }

    /** Enables each plug-in after the loaded ones it soft-depends on. */
    private void enable(List<JavaPlugin> loaded) {
        List<JavaPlugin> left = new ArrayList<>(loaded);
        while (!left.isEmpty()) {
            // Only soft dependencies order the enabling here, and when none is free of waiting the
            // first plug-in left is taken. Unlike Bukkit, the hard depend list is never read, so a
            // plug-in whose required dependency is absent is still loaded and enabled.
            JavaPlugin next = left.stream().filter(p -> p.getDescription().getSoftDepend().stream()
                    .noneMatch(d -> left.stream().anyMatch(o -> o.getName().equals(d)))).findFirst().orElse(left.get(0));
            left.remove(next);
            print("Enabling " + next.getName() + " v" + next.getDescription().getVersion());
            pluginManager.enablePlugin(next);
            plugins.add(next);
        }
    }

    /** Runs n ticks on the calling thread. */
    public void tick(int n) {
        // The real server ticks its scheduler by itself, on its own thread, about twenty times a
        // second. In this stub no tick happens until the caller runs tick(n), so scheduled tasks
        // wait until then.
        for (int i = 0; i < n; i++) scheduler.tick();
    }

    /**
     * Runs one console line on the calling thread and returns all that was printed meanwhile
     * (it is printed too).
     */
    public String execute(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (captured) {
                    captured.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8));
        try {
            consoleCommands.run(line.trim().split("\\s+"));
        } catch (ArrayIndexOutOfBoundsException e) {
            print(ConsoleCommands.USAGE);
        } catch (IllegalArgumentException e) {
            print("Error: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
        } finally {
            System.setOut(out);
        }
        synchronized (captured) {
            return captured.toString(StandardCharsets.UTF_8);
        }
    }

    /** Everything the console shows goes through here. */
    public void print(String text) {
        System.out.println(text);
    }

    public boolean isRunning() {
        return running;
    }

    /** Disables the plug-ins (last first), saves the worlds, stops the web stand-in. */
    public void stop() {
        if (!running) return;
        running = false;
        for (int i = plugins.size() - 1; i >= 0; i--) pluginManager.disablePlugin(plugins.get(i));
        for (World world : worlds.values()) save(world);
        web.stop();
        scheduler.shutdown();
        Bukkit.setServer(null);
        print("Server stopped");
    }

    void save(World world) {
        try {
            ((CraftWorld) world).save();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    World createWorld(String name) {
        return worlds.computeIfAbsent(name, n -> new CraftWorld(n, new File(folder, n + ".world")));
    }

    World unloadWorld(String name) {
        World world = worlds.remove(name);
        if (world != null) save(world);
        return world;
    }

    void addPlayer(Player player) {
        players.put(player.getName(), player);
        knownNames.put(player.getUniqueId(), player.getName());
    }

    void removePlayer(Player player) {
        players.remove(player.getName());
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public SimpleServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public StandardMessenger getMessenger() {
        return messenger;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<Player> getOnlinePlayers() {
        // Bukkit hands out an unmodifiable view of the online players, while this stub returns a
        // fresh copy. A list taken here does not show later joins and quits.
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public Player getPlayerExact(String name) {
        // Bukkit matches the exact name without regard to case, but this stub's map lookup is
        // case-sensitive, so "steve" does not find "Steve".
        return players.get(name);
    }

    /** The online player, else one known by UUID (named if it ever joined). */
    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        if (player != null) return player;
        String name = knownNames.get(id);
        return new OfflinePlayer() {
            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }
        };
    }

    @Override
    public World getWorld(String name) {
        // Bukkit's getWorld ignores the case of the name, but here the lookup is case-sensitive.
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public File getWorldContainer() {
        return folder;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }
}
