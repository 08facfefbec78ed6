/*
 * Handles the /customjoin and /customjoinreload commands for players only, dispatching on the
 * command name rather than the typed label. Each branch checks its own permission node. On denial,
 * the configured MessagePermission text is sent only when EnablePermission is true; otherwise the
 * refusal is silent. Console and other non-player senders get one error line.
 */
package fr.solvolin.customjoin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class customjoincommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) 
	{
		if (sender instanceof Player)
		{
			Player p = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("customjoin"))
			{
					if (sender.hasPermission("customjoin.help")) 
					{
						p.sendMessage("§6================ §bCustomJoin §6================");
						p.sendMessage("§e/CustomJoinReload §7 - §aJust reload the plugin.");
						p.sendMessage("§6================ §bCustomJoin §6================");
					} else	
						if(main.getInstance().getConfig().getBoolean("EnablePermission"))
						{
							p.sendMessage(main.getInstance().getConfig().getString("MessagePermission").replace("&","§"));
						}
			}
			if(cmd.getName().equalsIgnoreCase("customjoinreload"))
			{
				if (sender.hasPermission("customjoin.reload")) 
				{
					// Rereads config.yml from disk, so later getConfig() lookups in the join, quit
					// and ping handlers see the edited values.
					main.getInstance().reloadConfig();
					p.sendMessage("§c[§6CustomJoin§c] §aPlugin reloaded!");
				}else
					if(main.getInstance().getConfig().getBoolean("EnablePermission"))
					{
						p.sendMessage(main.getInstance().getConfig().getString("MessagePermission").replace("&","§"));
					}
			}
		}else {
			sender.sendMessage("§cUnable to execute this command");
		}
		return true;
	}
}
