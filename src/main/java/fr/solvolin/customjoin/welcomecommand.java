/*
 * Answers a command by sending the calling player the MessageJoinPlayer config text, with & made
 * into § and %player%, %displayname% and lower-cased %gamemode% filled in; any other sender gets
 * an error line.
 */
package fr.solvolin.customjoin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class welcomecommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			p.sendMessage(main.getInstance().getConfig().getString("MessageJoinPlayer")
					.replace("&", "§")
					.replace("%player%", p.getName())
					.replace("%displayname%", p.getDisplayName())
					.replace("%gamemode%", p.getGameMode().name().toLowerCase()));
		}else {
			sender.sendMessage("§cUnable to execute this command");
		}
		// True marks the command handled, so no usage line follows.
		return true;
	}
}
