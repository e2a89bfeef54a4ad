package org.bukkit.inventory;

// Stand-in for Bukkit's EquipmentSlot: the armour slots.
public enum EquipmentSlot {
    HEAD, CHEST, LEGS, FEET
}
