// Stand-in of Bukkit: an op has every permission, others none.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	private final String name;
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		super("[" + name + "] ");
		this.name = name;
		this.location = location;
	}
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public GameMode getGameMode() { return GameMode.SURVIVAL; }
	public Location getLocation() { return location; }
	public void teleport(Location location) {
		this.location = location;
		// Bukkit sends no chat message on teleport; here the new place is logged in got.
		sendMessage("at " + location);
	}
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + title + " | " + subtitle + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
	}
	public void setOp(boolean op) { this.op = op; }
	public boolean hasPermission(String name) { return op; }
}
