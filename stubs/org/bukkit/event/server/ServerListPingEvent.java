// Stand-in of Bukkit.
package org.bukkit.event.server;

/**
 * Only the motd, unlike Bukkit.
 */
public class ServerListPingEvent
{
	private String motd;

	public ServerListPingEvent(String motd) { this.motd = motd; }
	public String getMotd() { return motd; }
	public void setMotd(String motd) { this.motd = motd; }
}
