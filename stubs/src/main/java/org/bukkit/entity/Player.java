// Stand-in for a player on the server.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public record Player(String name, String... groups) {
	public void kickPlayer(String message) {
		System.out.println(name + " was kicked: " + message);
		Bukkit.getServer().quit(name);
	}
}
