// Stand-in of Bukkit: its config is plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements CommandExecutor
{
	private final Server server = Bukkit.getServer();
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final File configFile = new File(server.getWorldContainer(), "plugins/" + description.getName() + "/config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public JavaPlugin() {
		description.getCommands().forEach((name, map) ->
				commands.put(name, new Command(name, "" + map.getOrDefault("usage", "/<command>"), this)));
		reloadConfig();
	}
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public Command getCommand(String name) { return commands.get(name); }
	public FileConfiguration getConfig() { return config; }
	public void reloadConfig() { config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml")); }
	public void saveConfig() { config.save(); }
	/**
	 * Bukkit copies the bundled config.yml byte for byte; this stub writes the parsed values back
	 * out, so its comments and layout are lost.
	 */
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		FileConfiguration defaults = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		defaults.copyDefaults(true);
		defaults.save();
	}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
