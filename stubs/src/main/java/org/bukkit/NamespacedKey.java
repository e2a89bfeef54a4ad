package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's NamespacedKey: the name of a recipe.
public final class NamespacedKey {
    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        this.key = key;
    }
}
