/*
 * Runs the plugin: it customises join, quit and server-list messages from config and manages one
 * stored spawn point. onEnable registers this class as a listener, merges default config, rebuilds
 * the cached spawn Location, sets the static instance used by customjoincommand, and binds three
 * commands to separate executors. The message handlers read config on every event, so a reload
 * takes effect at once. The cached loc field changes only through loadLoc at enable or through
 * /playersetspawn. Spawn state lives both in that field and in the loc.* keys, and the presence of
 * loc.world is the test for "configured".
 */
package fr.solvolin.customjoin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener
{
	
    /**
     * Only '&' followed by a valid colour or format character is converted, so "A & B" keeps its
     * ampersand.
     */
    public String replacecolors(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
}
    public static PluginManager pm = Bukkit.getPluginManager();
	/**
	 * Assigned at the end of onEnable, so it stays null until enabling finishes.
	 */
	public static main instance;
	
	/**
	 * Stays null if loc.world was absent at enable, until /playersetspawn assigns it.
	 */
	private Location loc;
	public static main getInstance() {
		return instance;
	}
	String prefix = "§6CustomJoin";
	public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        // Merges keys from the bundled config.yml into the loaded config, so lookups of keys
        // missing from the user's file return the shipped defaults; saveDefaultConfig writes the
        // file only when it does not exist yet.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        loadLoc();
        loadConfig();
        instance = this;
		
		getServer().getConsoleSender().sendMessage("§6=-=-=-=-=-=-= §bCustomJoin §6=-=-=-=-=-=-=");
		getServer().getConsoleSender().sendMessage("§eCustomJoin: §aEnabled");
		getServer().getConsoleSender().sendMessage("§eAuthor: §aSampleAuthor");
		getServer().getConsoleSender().sendMessage("§eVersion: §a" + this.getDescription().getVersion());
		getServer().getConsoleSender().sendMessage("§6=-=-=-=-=-=-= §bCustomJoin §6=-=-=-=-=-=-=");
		// playersetspawn and playerspawn get no executor here, so they fall through to this
		// class's own onCommand, since JavaPlugin is the default executor for its commands.
		this.getCommand("playerwelcome").setExecutor(new welcomecommand());
		this.getCommand("customjoin").setExecutor(new customjoincommand());
		this.getCommand("customjoinreload").setExecutor(new customjoincommand());
		super.onEnable();
		

	}
	public void onDisable() {
		getServer().getConsoleSender().sendMessage("§6=-=-=-=-=-=-= §bCustomJoin §6=-=-=-=-=-=-=");
		getServer().getConsoleSender().sendMessage("§eCustomJoin: §aDisabled");
		getServer().getConsoleSender().sendMessage("§eAuthor: §aSampleAuthor");
		getServer().getConsoleSender().sendMessage("§eVersion: §a" + this.getDescription().getVersion());
		getServer().getConsoleSender().sendMessage("§6=-=-=-=-=-=-= §bCustomJoin §6=-=-=-=-=-=-=");
		super.onDisable();
		

	}
	/* *******************************************************************
	 * EVENT HANDLER
	 * *******************************************************************/
	@EventHandler
	public void onjoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
			if(getInstance().getConfig().getBoolean("EnableJoinPlayer")) 
			{
				// Example: "&aWelcome %player%" for Steve gives "§aWelcome Steve"; %gamemode% is
				// the lower-cased enum name, such as "survival".
				p.sendMessage(getInstance().getConfig().getString("MessageJoinPlayer")
						.replace("&", "§")
						.replace("%player%", p.getName())
						.replace("%displayname%", p.getDisplayName())
						.replace("%gamemode%", p.getGameMode().name().toLowerCase()));
			}
			if (getInstance().getConfig().getBoolean("EnableJoinServer"))
			{
				// Replaces the broadcast seen by everyone, whereas the message above goes only to
				// the joining player.
				e.setJoinMessage(getInstance().getConfig().getString("MessageJoinServer")
						.replace("&", "§")
						.replace("%player%", p.getName())
						.replace("%displayname%", p.getDisplayName())
						.replace("%gamemode%", p.getGameMode().name().toLowerCase()));
			}else
				e.setJoinMessage(null);
			if(getInstance().getConfig().getBoolean("EnableJoinTitle"))
			{
				// Title and subtitle get the same four substitutions; TimeJoinTitle is passed as
				// an int and is 0 when the key is missing.
				title.sendTitle(p, getInstance().getConfig().getString("MessageJoinTitle")
						.replace("&", "§")
						.replace("%player%", p.getName())
						.replace("%displayname%", p.getDisplayName())
						.replace("%gamemode%", p.getGameMode().name().toLowerCase()), getInstance().getConfig().getString("MessageJoinSubTitle")
						.replace("&", "§")
						.replace("%player%", p.getName())
						.replace("%displayname%", p.getDisplayName())
						.replace("%gamemode%", p.getGameMode().name().toLowerCase()), getInstance().getConfig().getInt("TimeJoinTitle"));
			}

			
	}
	
	@EventHandler
	public void onquit(PlayerQuitEvent e)
	{
		
		Player p = e.getPlayer();
		if (getInstance().getConfig().getBoolean("EnableQuitServer"))
		{
			// When disabled, the null quit message below removes the broadcast.
			e.setQuitMessage(getInstance().getConfig().getString("MessageQuitServer")
					.replace("&", "§")
					.replace("%player%", p.getName())
					.replace("%displayname%", p.getDisplayName())
					.replace("%gamemode%", p.getGameMode().name().toLowerCase()));

		}else
			e.setQuitMessage(null);
		
			
	}
	
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// p is null for the console; each branch re-checks instanceof before using it.
		Player p = sender instanceof Player ? (Player) sender : null;
		if(cmd.getName().equalsIgnoreCase("playersetspawn"))
		{
				if(sender instanceof Player)
				{
					if(p.hasPermission("spawn.admin"))
					{
					if(args.length == 0)
					{
						// Updates the cache and the config together, so /playerspawn and respawns
						// use the new point without a reload.
						loc = p.getLocation();
						saveLoc(loc);
						p.sendMessage("§6▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
						p.sendMessage("§4PlayerSpawn set correctly!");
						// Read back from config after saveLoc, so the player sees what was
						// written.
						p.sendMessage("   §8-§cWorld: " + getConfig().getString("loc.world"));
						p.sendMessage("   §8-§cx: " + getConfig().getDouble("loc.x"));
						p.sendMessage("   §8-§cy: " + getConfig().getDouble("loc.y"));
						p.sendMessage("   §8-§cz: " + getConfig().getDouble("loc.z"));
						p.sendMessage("§6▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
						p.sendMessage("   §8-§cyaw: " + getConfig().getString("loc.yaw"));
						p.sendMessage("   §8-§cpitch: " + getConfig().getString("loc.pitch"));
						p.sendMessage("§6▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬▬");
					}else
						p.sendMessage("§cError, use: §6/playersetspawn");
					}else
							p.sendMessage(prefix + "§cYou don't have permission to do this");
				}else 
					sender.sendMessage("You need to be a player to execute this command!");
		}else
			if(cmd.getName().equalsIgnoreCase("playerspawn"))
		{
				if(sender instanceof Player)
				{
					if(p.hasPermission("spawn.command"))
					{
					if(args.length == 0)
					{
						// The loc.world key decides availability, but the teleport target is the
						// cached field.
						if (this.getConfig().getString("loc.world") != null)
						{
							p.teleport(loc);
						}
						else
							p.sendMessage("§cError: §6The spawn point is not configured.");
					}else
						p.sendMessage("§cError, use: §6/playerspawn");
					}else
						p.sendMessage(prefix + "§cYou don't have permission to do this");
				}else 
					sender.sendMessage("You need to be a player to execute this command!");
		}
		return true;
	}
	public void loadLoc()
	{
		if (this.getConfig().getString("loc.world") != null)
		{
			// getWorld returns null when no loaded world has that name. Yaw and pitch come back
			// through getString and parseFloat.
			loc = new Location(this.getServer().getWorld(this.getConfig().getString("loc.world")),
					this.getConfig().getDouble("loc.x"),
					this.getConfig().getDouble("loc.y"),
					this.getConfig().getDouble("loc.z"),
					Float.parseFloat(this.getConfig().getString("loc.yaw")),
					Float.parseFloat(this.getConfig().getString("loc.pitch")));
		}
	}
	public void loadConfig()
	{
		// Writes merged defaults into the file, so keys added to the bundled config appear in the
		// user's copy.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void saveLoc(Location loc)
	{
		getConfig().set("loc", loc);
		getConfig().set("loc.world", loc.getWorld().getName());
		getConfig().set("loc.x", loc.getX());
		getConfig().set("loc.y", loc.getY());
		getConfig().set("loc.z", loc.getZ());
		getConfig().set("loc.yaw", loc.getYaw());
		getConfig().set("loc.pitch", loc.getPitch());
		// Persists the point so that loadLoc restores it on the next enable.
		saveConfig();
	}
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e)
	{
		Player p = e.getPlayer();
		if (this.getConfig().getString("loc.world") != null)
		{
			// Overrides the bed or world spawn for every respawn once a point is set.
			e.setRespawnLocation(loc);
		}else
			p.sendMessage("§cError, the spawn point is not configured. Use: §6/playersetspawn");
	}
	@EventHandler
	public void onJoin (PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// Every joining player is moved to the stored spawn; without one, they get the setup hint
		// instead.
		if (this.getConfig().getString("loc.world") != null)
		{
			p.teleport(this.loc);
		}else
			p.sendMessage("§cError, the spawn point is not configured. Use: §6/playersetspawn");

	}
	@EventHandler
	public void Motd (ServerListPingEvent e)
	{
		// Read on each ping; this char replace turns every '&' into '§', even where no colour code
		// follows.
		e.setMotd(this.getConfig().getString("MotdMessage").replace('&', '§'));
	}
}
