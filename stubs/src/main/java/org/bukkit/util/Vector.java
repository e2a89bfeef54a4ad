package org.bukkit.util;

// Stand-in for Bukkit's Vector: setters and multiply change this vector.
public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector setX(double x) {
        this.x = x;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector setZ(double z) {
        this.z = z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    /**
     * Rounds each part to two decimals with spaces between; Bukkit prints x,y,z unrounded with
     * commas.
     */
    @Override
    public String toString() {
        return round(x) + " " + round(y) + " " + round(z);
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
