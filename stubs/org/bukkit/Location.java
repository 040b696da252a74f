// Stand-in for the Bukkit API: its components are named as Bukkit's getters.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {
    @Override
    public String toString() { return (getWorld == null ? "no world" : getWorld.getName()) + " " + getX + " " + getY + " " + getZ; }
}
