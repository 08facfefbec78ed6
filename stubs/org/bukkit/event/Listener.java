// Stand-in of Bukkit.
package org.bukkit.event;

public interface Listener {}
