// Stand-in of Bukkit.
package org.bukkit;

public enum GameMode { SURVIVAL }
