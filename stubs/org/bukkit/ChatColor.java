// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Only six of Bukkit's colours and formats are defined here.
 */
public enum ChatColor {
	RED('c'), DARK_RED('4'), GRAY('7'), GREEN('a'), DARK_PURPLE('5'), STRIKETHROUGH('m');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
