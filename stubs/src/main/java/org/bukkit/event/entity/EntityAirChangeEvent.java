package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

// Stand-in for Bukkit's EntityAirChangeEvent: the air an entity is about to have.
public class EntityAirChangeEvent {
    private final Entity entity;
    private int amount;

    public EntityAirChangeEvent(Entity entity, int amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public Entity getEntity() {
        return entity;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
