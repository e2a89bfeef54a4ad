package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

// Stand-in for Bukkit's FoodLevelChangeEvent: a player eating an item.
public class FoodLevelChangeEvent {
    private final Player entity;
    private final ItemStack item;

    /**
     * Holds no food level, unlike Bukkit's settable one.
     */
    public FoodLevelChangeEvent(Player entity, ItemStack item) {
        this.entity = entity;
        this.item = item;
    }

    public Player getEntity() {
        return entity;
    }

    public ItemStack getItem() {
        return item;
    }
}
