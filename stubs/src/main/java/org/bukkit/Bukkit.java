// Stand-in for the Minecraft server, its scheduler and its services.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit extends PluginManager {
	private static Bukkit server;
	public final File pluginFolder;
	private final List<Player> players = new ArrayList<>();
	private List<Runnable> tasks = new ArrayList<>();

	public Bukkit(File pluginFolder) {
		this.pluginFolder = pluginFolder;
		server = this;
	}

	public static Bukkit getServer() { return server; }

	public static Bukkit getScheduler() { return server; }

	public static List<Player> getOnlinePlayers() { return new ArrayList<>(server.players); }

	public Bukkit getPluginManager() { return this; }

	public Bukkit getServicesManager() { return this; }

	public RegisteredServiceProvider<Permission> getRegistration(Class<Permission> service) {
		return isPluginEnabled("Vault") ? new RegisteredServiceProvider<>(new Permission()) : null;
	}

	/**
	 * The delay is ignored in this stub and each task runs on the next tick() call, unlike Bukkit,
	 * which waits the given number of server ticks.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long... delay) { tasks.add(task); }

	public void tick() {
		List<Runnable> due = tasks;
		tasks = new ArrayList<>();
		due.forEach(Runnable::run);
	}

	public void join(String name, String... groups) {
		Player player = new Player(name, groups);
		players.add(player);
		callEvent(new PlayerJoinEvent(player));
	}

	public void quit(String name) {
		for (Player player : getOnlinePlayers()) {
			if (player.name().equals(name)) {
				callEvent(new PlayerQuitEvent(player));
				players.remove(player);
			}
		}
	}
}
