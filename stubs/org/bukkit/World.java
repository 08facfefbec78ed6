// Stand-in of Bukkit.
package org.bukkit;

public record World(String getName) {}
