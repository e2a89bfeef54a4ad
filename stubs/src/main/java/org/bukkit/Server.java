/*
 * Unlike Bukkit's Server, which is an interface the game provides, this is a class that loads the
 * plug-in named in plugin.yml and turns console lines into commands and events.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: loads the plug-in from plugin.yml and plays one world from console lines.
public class Server {
    private static final Set<EntityType> FISH = EnumSet.of(EntityType.COD, EntityType.SALMON, EntityType.TROPICAL_FISH, EntityType.PUFFERFISH);
    public final World world = new World();
    public final Map<String, Player> players = new LinkedHashMap<>();
    final List<ShapedRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> world.print(message);
    public final JavaPlugin plugin;
    private final Set<String> commands;

    // Reads plugin.yml, creates its main class with the data folder plugins/<name>/ and enables it.
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        ShapedRecipe helmet = new ShapedRecipe(new NamespacedKey(null, "turtle_helmet"), new ItemStack(Material.TURTLE_HELMET, 1));
        recipes.add(helmet.shape("SSS", "S S", "   ").setIngredient('S', Material.SCUTE));
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        commands = ((Map<String, Object>) description.get("commands")).keySet();
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void stop() {
        plugin.onDisable();
    }

    // One console line; a line that cannot be read is answered so, and the server goes on.
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].startsWith("/")) {
                command(console, words, 0);
            } else if (words.length > 1 && words[1].startsWith("/")) {
                command(player(words[0]), words, 1);
            } else {
                switch (words[0]) {
                    case "join" -> {
                        players.put(words[1], new Player(words[1], new Location(world, 0.5, 64, 0.5, 0, 0)));
                        world.print(words[1] + " joined");
                    }
                    case "craft" -> craft(player(words[1]), Arrays.copyOfRange(words, 2, 11));
                    case "eat" -> pluginManager.callEvent(new FoodLevelChangeEvent(player(words[1]), new ItemStack(Material.valueOf(words[2]), 1)));
                    case "tame" -> tame(player(words[1]), words.length > 2 ? Cat.Type.valueOf(words[2]) : Cat.Type.TABBY);
                    case "setblock" -> world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
                    case "move" -> move(player(words[1]), words);
                    case "tick" -> {
                        for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                            tick();
                        }
                    }
                    default -> throw new IllegalArgumentException(words[0]);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot read: " + line);
        }
    }

    private Player player(String name) {
        return Objects.requireNonNull(players.get(name), name);
    }

    // The label is matched to a plugin.yml command without regard to case.
    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        for (String name : commands) {
            if (name.equalsIgnoreCase(label)) {
                // The result of onCommand is dropped, whereas Bukkit sends the command's usage
                // message when it returns false.
                plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    private void craft(Player player, String[] cells) {
        Material[] grid = new Material[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = cells[i].equals("-") ? null : Material.valueOf(cells[i]);
        }
        for (ShapedRecipe recipe : recipes) {
            if (recipe.matches(grid)) {
                CraftItemEvent event = new CraftItemEvent(recipe, recipe.getResult());
                pluginManager.callEvent(event);
                // The item is given even when a listener cancels the craft, which Bukkit would
                // stop.
                player.give(event.getCurrentItem());
                return;
            }
        }
        world.print("nothing crafted");
    }

    // A cat spawns at the player's place, facing the player's way, and the player tames it.
    private void tame(Player player, Cat.Type type) {
        Cat cat = (Cat) world.spawnEntity(player.getLocation(), EntityType.CAT);
        cat.setCatType(type);
        pluginManager.callEvent(new EntityTameEvent(cat, player));
    }

    private void move(Player player, String[] words) {
        Location from = player.getLocation();
        float yaw = words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw();
        float pitch = words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch();
        player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch));
        pluginManager.callEvent(new PlayerMoveEvent(player));
    }

    // The scheduler's due tasks run; a falling entity lands and dies; every other fish is out of water and loses one air.
    public void tick() {
        scheduler.tick();
        for (LivingEntity entity : new ArrayList<>(world.entities)) {
            if (entity.isDead()) {
                continue;
            }
            // A fall of more than 3 kills outright, whereas the game deals damage that grows with
            // the distance past 3.
            if (entity.getFallDistance() > 3) {
                entity.setHealth(0);
            } else if (FISH.contains(entity.getType())) {
                EntityAirChangeEvent event = new EntityAirChangeEvent(entity, entity.getRemainingAir() - 1);
                pluginManager.callEvent(event);
                // The amount is applied without checking whether the event was cancelled, unlike
                // Bukkit.
                entity.setRemainingAir(event.getAmount());
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            if (!line.isBlank()) {
                server.run(line);
            }
        }
        server.stop();
    }
}
