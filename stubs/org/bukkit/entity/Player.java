// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final boolean operator;
	private final Server server;

	public Player(String name, boolean operator, Server server) {
		this.name = name;
		this.operator = operator;
		this.server = server;
	}

	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
		messages.add(message);
	}

	/**
	 * The node is ignored, so only operators pass, whereas Bukkit checks the node itself.
	 */
	public boolean hasPermission(String node) {
		return operator;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}
}
