package org.bukkit.inventory.meta;

import org.bukkit.Color;

// Stand-in for Bukkit's LeatherArmorMeta: item meta with a dye colour.
public class LeatherArmorMeta extends ItemMeta {
    public void setColor(Color color) {
        this.color = color;
    }
}
