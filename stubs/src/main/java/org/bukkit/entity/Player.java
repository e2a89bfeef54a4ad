package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's Player: a named living entity with a food level, messages and items.
public class Player extends LivingEntity implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final String name;
    private int foodLevel = 20;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String label() {
        return name;
    }

    /**
     * Bukkit sends this text to the player's client; this stub keeps it in messages and prints it
     * through the world.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        getWorld().print("message to " + name + ": " + message);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
        getWorld().print(name + " food level " + foodLevel);
    }

    public void give(ItemStack item) {
        items.add(item);
        getWorld().print(name + " gets " + item);
    }
}
