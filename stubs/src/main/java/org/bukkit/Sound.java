package org.bukkit;

// Stand-in for Bukkit's Sound: the sounds that the plug-in plays.
public enum Sound {
    ENTITY_DROWNED_SHOOT, ENTITY_FIREWORK_ROCKET_LAUNCH, ENTITY_SNOW_GOLEM_SHOOT, ITEM_FIRECHARGE_USE
}
