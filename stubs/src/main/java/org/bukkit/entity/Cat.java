package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for Bukkit's Cat: a living entity with a cat type.
public class Cat extends LivingEntity {
    private Type type = Type.TABBY;

    public Cat(Location location) {
        super(EntityType.CAT, location);
    }

    public Type getCatType() {
        return type;
    }

    public void setCatType(Type type) {
        this.type = type;
    }

    public enum Type {
        TABBY, ALL_BLACK
    }
}
