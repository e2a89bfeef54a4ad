package org.bukkit.attribute;

import java.util.UUID;

import org.bukkit.inventory.EquipmentSlot;

// Stand-in for Bukkit's AttributeModifier: an amount that applies in one equipment slot.
public class AttributeModifier {
    private final double amount;
    private final Operation operation;
    private final EquipmentSlot slot;

    /**
     * The UUID and name are dropped, whereas Bukkit keeps both.
     */
    public AttributeModifier(UUID uuid, String name, double amount, Operation operation, EquipmentSlot slot) {
        this.amount = amount;
        this.operation = operation;
        this.slot = slot;
    }

    @Override
    public String toString() {
        return operation + " " + amount + " " + slot;
    }

    public enum Operation {
        ADD_NUMBER
    }
}
