// Stand-in for Bukkit's plug-in enable event.
package org.bukkit.event.server;

public record PluginEnableEvent(org.bukkit.plugin.java.JavaPlugin getPlugin) {}
