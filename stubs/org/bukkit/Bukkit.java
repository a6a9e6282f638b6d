// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	/**
	 * Set by each new Server, replacing the last, whereas Bukkit's setServer refuses a second
	 * server.
	 */
	static Server server;

	public static Logger getLogger() {
		return server.logger;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
