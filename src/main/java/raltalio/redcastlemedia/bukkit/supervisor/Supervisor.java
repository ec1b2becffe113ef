/*
 * Keeps ordinary players off the server while no staff member is online. A player counts as staff
 * when any of their Vault permission groups appears in the "groups" list read from config.yml.
 * Staff are tracked in onlineStaff: joins add them, quits remove them, and hookVault adds those
 * already online. A non-staff player who joins while the list is empty is kicked, and when the
 * last staff member quits, everyone else is kicked. Both event handlers do nothing until hookVault
 * has set perms.
 */
package raltalio.redcastlemedia.bukkit.supervisor;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Supervisor extends JavaPlugin implements Listener {

    /**
     * Stays null when Vault is not enabled or offers no permission provider, which makes both
     * event handlers return at once.
     */
    public static Permission perms = null;
    private ArrayList<String> modGroups = new ArrayList<String>();
    private ArrayList<Player> onlineStaff = new ArrayList<Player>();
    /**
     * Static flag cleared during a mass kick so that the quit events those kicks fire skip the
     * staff check, then set again one tick later.
     */
    private static boolean kickPlayers = true;
    
    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
        PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(this, this);
        // Must run before hookVault, which reads modGroups to find staff already online.
        readConfig();
        if (pm.isPluginEnabled("Vault")) {
            hookVault();
	}
        new PluginListener(this);
        System.out.println("[Supervisor] is enabled");
    }

    void hookVault() {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(Permission.class);
        if (permissionProvider != null) {
            perms = permissionProvider.getProvider();
            System.out.println("[Supervisor] hooked into Vault");
            // Staff already online, as after a reload, count as online staff.
            for (Player p : Bukkit.getOnlinePlayers()) {
                for (String s : perms.getPlayerGroups(p)) {
                    // The contains check stops a player who is in two listed groups from being
                    // added twice.
                    if (modGroups.contains(s) && !onlineStaff.contains(p)) {
                        onlineStaff.add(p);
                    }
                }
            }
        }
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (perms == null) {
            return;
        }
        final Player p = event.getPlayer();
        for (String s : perms.getPlayerGroups(p)) {
            if (modGroups.contains(s)) {
                onlineStaff.add(p);
                return;
            }
        }
        // The kick runs as a scheduled task on a later tick, after the join event has finished,
        // rather than inside the handler.
        if (onlineStaff.isEmpty()) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

                @Override
                public void run() {
                    p.kickPlayer("There are is no staff online. Try again later");
                }
            });
        }
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (perms == null) {
            return;
        }
        if (!kickPlayers) {
            return;
        }
        final Player p = event.getPlayer();
        // Each matching group removes one occurrence of the player from the list.
        for (String s : perms.getPlayerGroups(p)) {
            if (modGroups.contains(s)) {
                onlineStaff.remove(p);
            }
        }
        // Example: with one staff member online, their quit empties the list and every other
        // online player is kicked; the quitting player is skipped because they are already
        // leaving.
        if (onlineStaff.isEmpty()) {
            // Ignore the quit events caused by the kicks below until the next tick
            kickPlayers = false;
            Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {

                @Override
                public void run() {
                    kickPlayers = true;
                }
            }, 1);
            for (Player pl : Bukkit.getOnlinePlayers()) {
                if (pl.equals(p)) {
                    continue;
                }
                pl.kickPlayer("There are is no staff online. Try again later");
            }
        }
    }
    
    private void readConfig() {
        Logger log = Logger.getLogger("Minecraft");
        File folder = getDataFolder();
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File configFile = new File(folder, "config.yml");
        // A missing file gets the default groups "mod" and "admin"; if writing fails, the method
        // returns, leaving modGroups empty, so no one counts as staff.
        if (!configFile.exists()) {
            try  {
                configFile.createNewFile();
            	FileConfiguration config = new YamlConfiguration();
                config.load(configFile);
                ArrayList<String> tempList = new ArrayList<String>();
                tempList.add("mod");
                tempList.add("admin");
                config.set("groups", tempList);
                config.save(configFile);
            } catch (Exception e) {
                log.severe("[Supervisor] failed to create new config.yml");
                return;
            }
        }

        FileConfiguration config = new YamlConfiguration();
        try {
            config.load(configFile);
        } catch (Exception e) {
            log.severe("[Supervisor] failed to load config.yml");
            return;
        }
        // A missing "groups" key yields an empty list, which likewise leaves no player counted as
        // staff.
        modGroups.addAll(config.getStringList("groups"));
        
    }
}
