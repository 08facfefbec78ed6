/*
 * Shows a player a title and subtitle, fading in 10 ticks and out 20.
 */
package fr.solvolin.customjoin;

import org.bukkit.entity.Player;

public class title
{
	public static void sendTitle(Player p, String title, String subtitle, int time)
	{
		p.sendTitle(title, subtitle, 10, time, 20);
	}
}
