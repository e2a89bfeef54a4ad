package org.bukkit.event.inventory;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

// Stand-in for Bukkit's CraftItemEvent: the recipe and the item being taken out.
public class CraftItemEvent {
    private final ShapedRecipe recipe;
    private final ItemStack currentItem;

    public CraftItemEvent(ShapedRecipe recipe, ItemStack currentItem) {
        this.recipe = recipe;
        this.currentItem = currentItem;
    }

    public ShapedRecipe getRecipe() {
        return recipe;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }
}
