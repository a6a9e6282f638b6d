/*
 * Bukkit plugin that lets permitted players clear chat, mute or unmute it, toggle the
 * announcements that follow those actions, and view a help listing. Enabling registers the plugin
 * as its own listener. The mute flag set by the mutechat command is then read by the chat handler
 * on async chat threads. The shared messageEnabled flag decides whether clearchat and mutechat
 * broadcast a notice. Each command acts only when the sender is a Player, so console senders get
 * no effect.
 */
package com.bellato.ChatClear;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatClear extends JavaPlugin implements Listener {
	
	Permission clearChatPerm = new Permission("scc.clearchat");
	Permission muteChatPerm = new Permission("scc.mutechat");
	Permission togglePerm = new Permission("scc.toggle");
	Permission sccPerm = new Permission("scc.scc");
	
	/**
	 * Written by the mutechat command and read on async chat threads; volatile makes a new value
	 * visible to those threads.
	 */
	public static volatile boolean chatEnabled = true;
	/**
	 * Gates the server-wide notices after clearchat and mutechat; scctoggle flips it for all
	 * players.
	 */
	public static boolean messageEnabled = true;
	
	public void onEnable() {
		Bukkit.getLogger().info(" has been enabled");
		
		// Without this registration onAsyncPlayerChat never runs, and muting would have no effect.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	public void onDisable() {
		Bukkit.getLogger().info(" has been disabled");	
	}
	
	/*
	 * Method for interrupting Player Chat to check 
	 * if the Server chat is muted.
	 */
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent event) {
		
		// Only acts while muted. Players holding scc.mutechat may still talk; everyone else has
		// the message cancelled and gets a private notice.
		if (!chatEnabled) {
			if (event.getPlayer().hasPermission("scc.mutechat")) {
				// Explicitly un-cancels, so a mute-exempt player's message goes through even if an
				// earlier listener cancelled it.
				event.setCancelled(false);
			} else {
				event.setCancelled(true);
				event.getPlayer().sendMessage(ChatColor.DARK_RED
												+ "Chat is currently muted!");
			}
		}
		
	}
	
	/*
	 * Method for declaring our commands along with their 
	 * various functions from the ChatClear Command List.
	 */
	@Override
    public boolean onCommand(CommandSender sender, Command command, String label,
            String[] args) {
		
		//- clearchat Command Functionality.
		if (command.getName().equalsIgnoreCase("clearchat") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("scc.clearchat")) {
				// The loop runs for i = 0 through 99, so 100 blank lines are broadcast to every
				// player, scrolling older messages out of view.
				for(int i = 0; i <= 99; i++ ) {
					p.getServer().broadcastMessage("                                       ");
				}
				if (messageEnabled) {
					p.getServer().broadcastMessage(ChatColor.RED 
						+ "    Chat has been cleared by: " + ChatColor.GRAY + p.getName());
				}
			} else {
				p.sendMessage(ChatColor.RED + "Insufficient Permission");
			}
		
		}
		
		//- mutechat Command Functionality.
		if (command.getName().equalsIgnoreCase("mutechat") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("scc.mutechat")) {
				// Each call flips the mute state, and the early return skips the remaining command
				// checks.
				if (chatEnabled) {
					chatEnabled = false;
					if (messageEnabled) {
					p.getServer().broadcastMessage(ChatColor.RED 
						+ "    Chat Has Been Muted By: " + ChatColor.GRAY + p.getName());
					}
					return true;
				} else {
					chatEnabled = true;
					if (messageEnabled) {
					p.getServer().broadcastMessage(ChatColor.RED 
						+ "    Chat Has Been Unmuted!");
					}
					return true;
				}
			} else {
				p.sendMessage(ChatColor.RED + "Insufficient Permission");
			}
		}
		
		//- scctoggle Command Functionality.
		if (command.getName().equalsIgnoreCase("scctoggle") && sender instanceof Player) {
			// Flips the shared flag for everyone, but only the sender is told of the change.
			Player p = (Player) sender;
			if (p.hasPermission("scc.toggle")) {
				if (messageEnabled) {
					messageEnabled = false;
					p.sendMessage(ChatColor.RED + "You Have Disabled The After Message(s)!");
					
				} else {
					messageEnabled = true;
					p.sendMessage(ChatColor.GREEN + "You Have Enabled The After Message(s)!");
					
				}
			} else {
				p.sendMessage(ChatColor.RED + "Insufficient Permission");
			}
		}
		
		//- scc Command Functionality.
		if (command.getName().equalsIgnoreCase("scc") && sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("scc.scc")) {
				p.sendMessage(ChatColor.RED + "" + ChatColor.STRIKETHROUGH + "-----" 
							  + ChatColor.RED + "=====" + ChatColor.GRAY 
							  + " Simple Chat Clear " + ChatColor.RED + "=====" + ChatColor.RED 
							  + ChatColor.STRIKETHROUGH + "-----");
				p.sendMessage(ChatColor.GRAY + "/clearchat - " + ChatColor.DARK_PURPLE
							  + "Clears The Current Chat");
				p.sendMessage(ChatColor.GRAY + "/mutechat - " + ChatColor.DARK_PURPLE 
							  + "Mutes/Unmutes The Chat!");
				p.sendMessage(ChatColor.GRAY + "/scctoggle - " + ChatColor.DARK_PURPLE 
						      + "Toggles After Message(s)!");
				p.sendMessage(ChatColor.RED + "          Author: " + ChatColor.GRAY 
							  + "Mapleworth");
			} else {
				p.sendMessage(ChatColor.RED + "Insufficient Permission");
			}
		}
		// Returning true in every case, including non-player senders, means Bukkit never prints
		// the command's usage text.
		return true;
	}

}
