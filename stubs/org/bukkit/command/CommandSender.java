// Stand-in of Bukkit: keeps each message in got and prints it.
package org.bukkit.command;

import java.util.*;

public class CommandSender
{
	public final List<String> got = new ArrayList<>();
	private final String tag;

	public CommandSender(String tag) { this.tag = tag; }
	public void sendMessage(String message) {
		got.add(message);
		System.out.println(tag + message);
	}
	public boolean hasPermission(String name) { return true; }
}
