// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;

public abstract class JavaPlugin {
	public String name;

	public String getName() { return name; }

	public Bukkit getServer() { return Bukkit.getServer(); }

	public File getDataFolder() { return new File(getServer().pluginFolder, name); }

	public void onEnable() {}

	/**
	 * Nothing here calls onDisable, unlike Bukkit at shutdown.
	 */
	public void onDisable() {}
}
