/*
 * Registering with the plug-in manager happens in the constructor, so building one is enough; each
 * later enable event for a plug-in named exactly Vault calls Supervisor.hookVault.
 */
package raltalio.redcastlemedia.bukkit.supervisor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginEnableEvent;

/**
 * Hooks the plug-in into Vault when Vault is enabled after it.
 */
public class PluginListener implements Listener {

    private Supervisor plugin;

    public PluginListener(Supervisor plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPluginEnable(PluginEnableEvent event) {
        if (event.getPlugin().getName().equals("Vault")) {
            plugin.hookVault();
        }
    }
}
