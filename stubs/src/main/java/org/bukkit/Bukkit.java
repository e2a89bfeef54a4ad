package org.bukkit;

import org.bukkit.inventory.ShapedRecipe;

// Stand-in for Bukkit's static entry point: the running stand-in server.
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.recipes.add(recipe);
    }
}
