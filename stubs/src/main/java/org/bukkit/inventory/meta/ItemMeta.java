package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

// Stand-in for Bukkit's ItemMeta: an item's name, enchantments, flags and attribute modifiers.
public class ItemMeta implements Cloneable {
    protected Color color;
    private String displayName = "";
    private String localizedName;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = new LinkedHashSet<>();
    private Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLocalizedName(String name) {
        localizedName = name;
    }

    /**
     * Stores any level and always returns true, ignoring ignoreLevelRestriction; Bukkit refuses an
     * out-of-range level unless that flag is set, and returns whether the meta changed.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = new LinkedHashSet<>(flags);
            copy.modifiers = new LinkedHashMap<>(modifiers);
            copy.modifiers.replaceAll((a, list) -> new ArrayList<>(list));
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "name=" + displayName + " (" + localizedName + "), color=" + color + ", enchants=" + enchants
                + ", flags=" + flags + ", modifiers=" + modifiers;
    }
}
