// Stand-in for a Bukkit server: loads the plug-in through plugin.yml and plays players' lines into it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Logger logger = Logger.getLogger("Minecraft");
	final PluginManager pluginManager = new PluginManager();
	public final Map<String, Player> players = new LinkedHashMap<>();
	private final List<String> operators;

	public Server(String... operators) {
		this.operators = Arrays.asList(operators);
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		new Server(args).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws Exception {
		Map<String, Object> descriptor = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) descriptor.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 2);
			Player player = players.computeIfAbsent(words[0], name -> new Player(name, operators.contains(name), this));
			String text = words.length > 1 ? words[1] : "";
			if (text.startsWith("/")) {
				String[] args = text.substring(1).split(" ");
				if (((Map<?, ?>) descriptor.get("commands")).containsKey(args[0])) {
					// No command permission from plugin.yml is tested, and a false result sends no
					// usage text, both of which Bukkit does.
					plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					broadcastMessage("<" + player.getName() + "> " + text);
				}
			}
		}
		plugin.onDisable();
	}

	/**
	 * Returns nothing, unlike Bukkit's, which returns how many received the message.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}
}
