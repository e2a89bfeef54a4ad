package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

// Stand-in for Bukkit's Location: a point, as a Vector, in a world, with the way it faces.
public class Location extends Vector {
    private final World world;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        super(x, y, z);
        this.world = world;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    // The unit vector of yaw and pitch in degrees; yaw 0, pitch 0 faces +Z.
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ()));
    }

    @Override
    public Location clone() {
        return new Location(world, getX(), getY(), getZ(), yaw, pitch);
    }
}
