// Stand-in for Bukkit's service registration.
package org.bukkit.plugin;

public record RegisteredServiceProvider<T>(T getProvider) {}
