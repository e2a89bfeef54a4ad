package org.bukkit.enchantments;

// Stand-in for Bukkit's Enchantment, under the names that the API had up to 1.20.4.
public enum Enchantment {
    DURABILITY, PROTECTION_EXPLOSIONS
}
