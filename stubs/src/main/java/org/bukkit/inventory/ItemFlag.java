package org.bukkit.inventory;

// Stand-in for Bukkit's ItemFlag: what an item's tooltip hides.
public enum ItemFlag {
    HIDE_DYE, HIDE_ENCHANTS
}
