/*
 * Drives the plug-in through the scripted Server, with a fresh temporary folder for each test.
 * start builds the server, which enables the plug-in, and then feeds it console lines such as
 * "join Steve" or "Steve /playerspawn". Each test checks the messages kept by the console and by
 * players, and the config.yml written under plugins/CustomJoin. start must run before got or last,
 * since they read the server and console it sets. A second start in the same test reuses the
 * folder, so saved settings carry over.
 */
package fr.solvolin.customjoin;

import static java.util.Collections.frequency;
import static org.junit.Assert.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class mainTest
{
	@Rule public TemporaryFolder dir = new TemporaryFolder();
	Server server;
	List<String> console;
	String noSpawn = "§cError, the spawn point is not configured. Use: §6/playersetspawn";

	/**
	 * Matches JavaPlugin's plugins/<name>/config.yml only while plugin.yml names the plug-in
	 * CustomJoin.
	 */
	Path config() { return dir.getRoot().toPath().resolve("plugins/CustomJoin/config.yml"); }
	void start(String... lines) throws Exception {
		server = new Server(dir.getRoot());
		// The same list object the console fills, so it already holds the messages sent during
		// onEnable.
		console = server.getConsoleSender().got;
		for (String line : lines)
			server.line(line);
	}
	/**
	 * Finds only players still joined, so a player's messages can't be read after "quit".
	 */
	List<String> got(String player) { return server.getPlayer(player).got; }
	String last(List<String> got) { return got.get(got.size() - 1); }

	@Test public void enable() throws Exception {
		start();
		assertTrue(console.contains("§eVersion: §a1.0"));
		// Compares parsed YAML rather than text, so the written file only needs the same keys and
		// values as the bundled default.
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(config())));
		// &c and &L become §c and §l, while &z, not a colour code, stays as typed.
		assertEquals("§cA &z §l", main.getInstance().replacecolors("&cA &z &L"));
		server.stop();
		assertTrue(console.contains("§eCustomJoin: §aDisabled"));
	}
	@Test public void joinAndQuit() throws Exception {
		start("join Steve", "ping");
		// A stay of 60 ticks comes from the plug-in; noSpawn appears because no spawn is set yet.
		assertTrue(got("Steve").containsAll(List.of("§aWelcome Steve (Steve, survival)!", "title: §6Welcome | §eSteve (10/60/20)", noSpawn)));
		assertTrue(console.containsAll(List.of("§eSteve joined the server", "motd: §bA CustomJoin server")));
		server.line("quit Steve");
		// The quit line is broadcast after Steve is removed, so the console's copy is the newest
		// message.
		assertEquals("§eSteve left the server", last(console));
	}
	@Test public void reloadedSwitchesOffAndMotd() throws Exception {
		start("join Steve", "op Steve");
		// Keys left out of this file fall back to the bundled defaults once the reload reads it.
		Files.writeString(config(), "EnablePermission: false\nEnableJoinPlayer: false\nEnableJoinServer: false\n"
				+ "EnableJoinTitle: false\nEnableQuitServer: false\nMotdMessage: '&bNew'");
		server.line("Steve /customjoinreload");
		assertEquals("§c[§6CustomJoin§c] §aPlugin reloaded!", last(got("Steve")));
		// Marks the console's length so only the messages after the reload are checked.
		int size = console.size();
		server.line("join Alex");
		server.line("Alex /customjoin");
		// With every switch off, Alex's only message is the spawn error: no greeting, title or
		// permission refusal.
		assertEquals(List.of(noSpawn), got("Alex"));
		server.line("quit Alex");
		server.line("ping");
		assertEquals(List.of("motd: §bNew"), console.subList(size, console.size()));
	}
	@Test public void spawn() throws Exception {
		start("join Steve", "op Steve", "tp Steve 10 70 -5 90 0", "Steve /playersetspawn", "join Alex", "op Alex", "Alex /playerspawn", "respawn Alex");
		assertTrue(got("Steve").contains("   §8-§cyaw: 90.0"));
		String at = "at world 10.0 70.0 -5.0 90.0 0.0";
		// Three teleports: on join, by /playerspawn and on respawn.
		assertEquals(3, frequency(got("Alex"), at));
		server.stop();
		// A new server in the same folder must read the saved spawn back from config.yml.
		start("join Bob");
		assertTrue(got("Bob").contains(at));
	}
	@Test public void spawnRefused() throws Exception {
		start("join Steve", "op Steve", "Steve /playerspawn", "respawn Steve", "Steve /playersetspawn x", "Steve /playerspawn x",
				"deop Steve", "Steve /playersetspawn", "Steve /playerspawn", "/playersetspawn", "/playerspawn");
		String perm = "§6CustomJoin§cYou don't have permission to do this";
		// Indices 0 to 3 come from joining; the rest follow the script, with respawn falling back
		// to the server's own spawn at 0 64 0.
		assertEquals(List.of("§cError: §6The spawn point is not configured.", noSpawn, "at world 0.0 64.0 0.0 0.0 0.0",
				"§cError, use: §6/playersetspawn", "§cError, use: §6/playerspawn", perm, perm), got("Steve").subList(4, 11));
		assertEquals(2, frequency(console, "You need to be a player to execute this command!"));
	}
	@Test public void customjoin() throws Exception {
		start("join Steve", "join Alex", "op Steve", "Steve /customjoin", "Alex /customjoin", "Alex /customjoinreload", "/customjoin", "/customjoinreload");
		assertTrue(got("Steve").contains("§e/CustomJoinReload §7 - §aJust reload the plugin."));
		// Alex, not an op, is refused both /customjoin and /customjoinreload.
		assertEquals(2, frequency(got("Alex"), "§cYou don't have permission to do this."));
		assertEquals(2, frequency(console, "§cUnable to execute this command"));
		// No reply may be a raw usage line, which Command sends whenever an executor returns
		// false.
		for (List<String> got : List.of(got("Steve"), got("Alex"), console))
			assertFalse(got.stream().anyMatch(s -> s.startsWith("/")));
	}
	@Test public void welcome() throws Exception {
		start("join Steve", "Steve /playerwelcome", "/playerwelcome");
		assertEquals("§aWelcome Steve (Steve, survival)!", last(got("Steve")));
		assertEquals("§cUnable to execute this command", last(console));
	}
}
