// Stand-in for the Minecraft server, the host (no registry serves it). It does the host's part and
// no more: it loads each plug-in jar in ./plugins by its plugin.yml, calls onEnable, reads typed
// player actions from standard input, one a line, hands them to the registered listeners as events
// and moves the clock that runs the scheduled tasks. What a server's console shows is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerAnimationType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final ConsoleCommandSender console;
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;
    private int lastEntityId;

    public Server(PrintStream out) {
        console = new ConsoleCommandSender(out);
        Bukkit.setServer(this);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** Loads the plug-in whose plugin.yml the loader holds, with its data folder in pluginsFolder. */
    public void load(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
                .newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugins.add(plugin);
        // Unlike a real server, this one calls no onLoad before onEnable.
        plugin.onEnable();
    }

    /** Runs the task once delay ticks have passed, then every period ticks. */
    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, ticks + delay, period));
        // A task with a delay of 0 runs at once, inside this call; Bukkit's scheduler would first
        // run it on a later tick.
        runDueTasks();
    }

    private void runDueTasks() {
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next <= ticks) {
                task.next += task.period;
                task.runnable.run();
            }
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null)
            throw new IllegalArgumentException("no player " + name);
        return player;
    }

    /** The point that the words after a command and a player's name give. */
    private Location location(String[] w) {
        return new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
    }

    private void move(Player player, Location to, boolean ground) {
        Location from = player.getLocation();
        // A move keeps the previous pitch, which only "set pitch" changes; on a real server the
        // destination carries the pitch the client sent.
        to.setPitch(from.getPitch());
        player.onGround = ground;
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        pluginManager.callEvent(event);
        // A cancelled move only prints and leaves the location unchanged, where a real server
        // teleports the player back to from.
        if (event.isCancelled()) {
            console.sendMessage(player.getName() + " was set back to " + from);
            return;
        }
        player.fallDistance = ground ? 0 : player.fallDistance + (float) Math.max(0, from.getY() - to.getY());
        player.location = to;
    }

    private void set(Player player, String key, String value) {
        switch (key) {
            case "gamemode": player.gameMode = GameMode.valueOf(value.toUpperCase()); break;
            case "flight": player.allowFlight = Boolean.parseBoolean(value); break;
            case "ping": player.ping = Integer.parseInt(value); break;
            case "pitch": player.location.setPitch(Float.parseFloat(value)); break;
            case "food": player.foodLevel = Integer.parseInt(value); break;
            case "potion": player.effects.add(PotionEffectType.valueOf(value.toUpperCase())); break;
            case "elytra": player.elytra = Boolean.parseBoolean(value); break;
            default: throw new IllegalArgumentException("no setting " + key);
        }
    }

    /** Carries out one typed line; answers false for stop. */
    public boolean command(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "":
                    break;
                case "fill":
                    int[] box = new int[6];
                    for (int i = 0; i < 6; i++)
                        box[i] = Integer.parseInt(w[i + 1]);
                    Material type = Material.valueOf(w[7].toUpperCase());
                    for (int x = Math.min(box[0], box[3]); x <= Math.max(box[0], box[3]); x++)
                        for (int y = Math.min(box[1], box[4]); y <= Math.max(box[1], box[4]); y++)
                            for (int z = Math.min(box[2], box[5]); z <= Math.max(box[2], box[5]); z++)
                                world.setType(x, y, z, type);
                    break;
                case "join":
                    // Joining fires no event here, unlike a real server, which fires
                    // PlayerJoinEvent.
                    players.put(w[1], new Player(this, w[1], ++lastEntityId, location(w)));
                    break;
                case "set":
                    set(player(w[1]), w[2], w[3]);
                    break;
                case "move":
                    move(player(w[1]), location(w), w.length > 5 && w[5].equals("ground"));
                    break;
                case "swing":
                    pluginManager.callEvent(new PlayerAnimationEvent(player(w[1]), PlayerAnimationType.ARM_SWING));
                    break;
                case "hit":
                    EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(player(w[1]), player(w[2]),
                            DamageCause.ENTITY_ATTACK);
                    pluginManager.callEvent(hit);
                    if (hit.isCancelled())
                        console.sendMessage("The hit of " + w[1] + " on " + w[2] + " was cancelled");
                    break;
                case "tick":
                    for (long n = Long.parseLong(w[1]); n > 0; n--) {
                        ticks++;
                        runDueTasks();
                    }
                    break;
                case "stop":
                    return false;
                default:
                    if (!w[0].startsWith("#"))
                        throw new IllegalArgumentException("no command " + w[0]);
            }
        } catch (RuntimeException e) {
            console.sendMessage("Cannot carry out '" + line + "': " + e);
        }
        return true;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), pluginsFolder);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && server.command(line)) {
        }
        for (JavaPlugin plugin : server.plugins)
            plugin.onDisable();
    }
}
