package org.bukkit;

// Stand-in for Bukkit's Material: the items and blocks that the plug-in and the console name.
public enum Material {
    AIR, STONE, TNT, DRIED_KELP_BLOCK, SCUTE, TURTLE_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    COD, COOKED_COD, SALMON, COOKED_SALMON, TROPICAL_FISH, PUFFERFISH, DRIED_KELP
}
