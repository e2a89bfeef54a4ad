package org.bukkit.attribute;

// Stand-in for Bukkit's Attribute: the armour attributes.
public enum Attribute {
    GENERIC_ARMOR, GENERIC_ARMOR_TOUGHNESS
}
