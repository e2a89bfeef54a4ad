package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

// Stand-in for Bukkit's LivingEntity: health, air and line of sight.
public class LivingEntity extends Entity {
    private double health = 10;
    private int air = 300;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    // Health 0 kills: EntityDeathEvent with one item of the entity's own kind, then it leaves the world.
    public void setHealth(double health) {
        boolean dies = this.health > 0 && health <= 0;
        this.health = health;
        if (dies) {
            List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.valueOf(getType().name()), 1)));
            Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(this, drops));
            getWorld().entities.remove(this);
            getWorld().print(label() + " (" + getName() + ") died");
        }
    }

    public boolean isDead() {
        return health <= 0;
    }

    public int getRemainingAir() {
        return air;
    }

    public void setRemainingAir(int air) {
        this.air = air;
    }

    // The blocks from the eye along the facing direction, one a block of distance from 0 to maxDistance.
    public List<Block> getLineOfSight(Set<Material> transparent, int maxDistance) {
        List<Block> blocks = new ArrayList<>();
        for (int d = 0; d <= maxDistance; d++) {
            Location at = getLocation();
            Vector step = at.getDirection().multiply(d);
            at.setX(at.getX() + step.getX());
            at.setY(at.getY() + 1.62 + step.getY());
            at.setZ(at.getZ() + step.getZ());
            blocks.add(at.getBlock());
        }
        return blocks;
    }
}
