package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

// Stand-in for Bukkit's Entity: its type, place, velocity and name; each change is printed.
public class Entity {
    private static int ids;
    private final int id = ++ids;
    private final EntityType type;
    private Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private float fallDistance;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        getWorld().print(label() + " velocity " + velocity);
    }

    // No entity makes a sound of its own in the stand-in, so there is nothing to silence.
    public void setSilent(boolean silent) {
    }

    public float getFallDistance() {
        return fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public void setCustomName(String name) {
        customName = name;
        getWorld().print(label() + " named " + name);
    }

    public String getName() {
        return customName != null ? customName : toString().substring("Craft".length());
    }

    public String label() {
        return type + "#" + id;
    }

    // As on a real server: "Craft" and the type in CamelCase, such as CraftTropicalFish.
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("Craft");
        for (String word : type.name().split("_")) {
            s.append(word.charAt(0)).append(word.substring(1).toLowerCase());
        }
        return s.toString();
    }
}
