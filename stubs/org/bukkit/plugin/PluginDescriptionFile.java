// Stand-in of Bukkit: plugin.yml.
package org.bukkit.plugin;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	/**
	 * A missing key gives the text "null" here; Bukkit refuses such a plugin.yml.
	 */
	public String getName() { return "" + yaml.get("name"); }
	public String getVersion() { return "" + yaml.get("version"); }
	public String getMain() { return "" + yaml.get("main"); }
	public Map<String, Map<String, Object>> getCommands() { return (Map) yaml.get("commands"); }
}
