package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

// Stand-in for Bukkit's ShapedRecipe: three rows of ingredient keys, a space for an empty cell.
public class ShapedRecipe {
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.result = result;
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    // The grid is nine cells row by row, null for an empty one.
    public boolean matches(Material[] grid) {
        for (int i = 0; i < 9; i++) {
            if (ingredients.get(rows[i / 3].charAt(i % 3)) != grid[i]) {
                return false;
            }
        }
        return true;
    }
}
