// Stand-in of Bukkit: a place, its components named as Bukkit's getters.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch)
{
	public String toString() { return getWorld.getName() + " " + getX + " " + getY + " " + getZ + " " + getYaw + " " + getPitch; }
}
