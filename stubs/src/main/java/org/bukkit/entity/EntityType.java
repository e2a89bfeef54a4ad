package org.bukkit.entity;

// Stand-in for Bukkit's EntityType: the fish, the cat and the player.
public enum EntityType {
    COD, SALMON, TROPICAL_FISH, PUFFERFISH, CAT, PLAYER
}
