package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

// Stand-in for a Bukkit world: its blocks and entities; it prints each change and keeps the lines in log.
public class World {
    public final List<LivingEntity> entities = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = type == EntityType.CAT ? new Cat(location) : new LivingEntity(type, location);
        entities.add(entity);
        print("spawned " + entity.label() + " at " + location);
        return entity;
    }

    public boolean createExplosion(Location location, float power) {
        return createExplosion(location, power, false);
    }

    /**
     * This only prints a line and returns true; unlike in a Bukkit world, no block breaks and
     * nothing is hurt or set alight.
     */
    public boolean createExplosion(Location location, float power, boolean setFire) {
        print("explosion at " + location + " power " + power + " fire " + setFire);
        return true;
    }

    /**
     * Volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound + " at " + location);
    }
}
