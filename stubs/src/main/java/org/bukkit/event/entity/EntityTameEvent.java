package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

// Stand-in for Bukkit's EntityTameEvent: the tamed entity and the player who tamed it.
public class EntityTameEvent {
    private final LivingEntity entity;
    private final Player owner;

    public EntityTameEvent(LivingEntity entity, Player owner) {
        this.entity = entity;
        this.owner = owner;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Player getOwner() {
        return owner;
    }
}
