// Stand-in of a Minecraft server: runs the plug-in of plugin.yml and the console lines of README.md.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server
{
	private final File folder;
	private final World world = new World("world");
	private final Location spawn = new Location(world, 0, 64, 0, 0, 0);
	private final CommandSender console = new CommandSender("");
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	public Server(File folder) throws Exception {
		this.folder = folder;
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
		plugin.onEnable();
	}
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File(args[0]));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");)
			try
			{
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		server.stop();
	}
	public void line(String line) {
		int slash = line.indexOf('/');
		if (slash >= 0)
		{
			CommandSender sender = slash == 0 ? console : players.get(line.substring(0, slash).trim());
			String[] w = line.substring(slash + 1).split(" +");
			Command cmd = plugin.getCommand(w[0].toLowerCase());
			if (cmd == null)
				sender.sendMessage("Unknown command");
			else
				cmd.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
			return;
		}
		String[] a = line.split(" +");
		Player p = players.get(a.length > 1 ? a[1] : "");
		switch (a[0])
		{
		case "ping" -> console.sendMessage("motd: " + pluginManager.callEvent(new ServerListPingEvent("A Minecraft Server")).getMotd());
		case "join" -> {
			players.put(a[1], p = new Player(a[1], spawn));
			broadcast(pluginManager.callEvent(new PlayerJoinEvent(p, a[1] + " joined the game")).getJoinMessage());
		}
		case "quit" -> {
			String message = pluginManager.callEvent(new PlayerQuitEvent(p, a[1] + " left the game")).getQuitMessage();
			players.remove(a[1]);
			broadcast(message);
		}
		case "op", "deop" -> p.setOp(a[0].equals("op"));
		case "tp" -> {
			double[] n = Arrays.stream(a, 2, 7).mapToDouble(Double::parseDouble).toArray();
			p.teleport(new Location(world, n[0], n[1], n[2], (float) n[3], (float) n[4]));
		}
		case "respawn" -> p.teleport(pluginManager.callEvent(new PlayerRespawnEvent(p, spawn)).getRespawnLocation());
		}
	}
	private void broadcast(String message) {
		if (message == null)
			return;
		players.values().forEach(p -> p.sendMessage(message));
		console.sendMessage(message);
	}
	/**
	 * Bukkit's stop shuts the whole server down; here it only calls the plug-in's onDisable.
	 */
	public void stop() { plugin.onDisable(); }
	public File getWorldContainer() { return folder; }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	/**
	 * Bukkit's getPlayer also accepts a name prefix in any case; here the name must match exactly.
	 */
	public Player getPlayer(String name) { return players.get(name); }
	public CommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
}
