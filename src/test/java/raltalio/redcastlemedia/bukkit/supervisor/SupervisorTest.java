/*
 * Each test builds a server over a temporary plug-in folder, enables plug-ins by name, joins and
 * quits players, and calls tick to run scheduled tasks before counting who is still online.
 */
package raltalio.redcastlemedia.bukkit.supervisor;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Plays the stand-in server through the plug-in's jobs.
 */
public class SupervisorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Bukkit start(boolean vaultFirst) {
        // Supervisor.perms is static and outlives each Supervisor instance, so it is cleared
        // before every start.
        Supervisor.perms = null;
        Bukkit server = new Bukkit(folder.getRoot());
        if (vaultFirst) {
            server.enable(new JavaPlugin() {}, "Vault");
        }
        server.enable(new Supervisor(), "Supervisor");
        return server;
    }

    private static int online() {
        return Bukkit.getOnlinePlayers().size();
    }

    @Test
    public void keepsPlayersOffWhileNoStaffIsOnline() throws Exception {
        start(true);
        Path config = folder.getRoot().toPath().resolve("Supervisor/config.yml");
        // The first start, with no config file yet, writes this default group list.
        assertEquals("groups: [mod, admin]\n", Files.readString(config));
        Files.writeString(config, "groups: [owner]");
        Bukkit server = start(true);
        server.join("Alex", "mod");
        server.tick();
        // With only owner listed, Alex's mod group does not keep him on and he is gone after the
        // tick.
        assertEquals(0, online());
        server.join("Sam", "owner");
        server.enable(new Supervisor(), "Supervisor");
        server.join("Kim");
        server.tick();
        assertEquals(2, online());
        server.quit("Sam");
        // Sam's quit empties the server at once, without waiting for a tick.
        assertEquals(0, online());
        server.tick();
        // An unclosed bracket makes the YAML invalid, and Sam's owner group then no longer keeps
        // him on.
        Files.writeString(config, "groups: [owner");
        server = start(true);
        server.join("Sam", "owner");
        server.tick();
        assertEquals(0, online());
    }

    @Test
    public void hooksIntoVaultEnabledLater() {
        Bukkit server = start(false);
        server.join("Alex");
        server.tick();
        // Vault is enabled after Supervisor here, so the hook arrives through PluginListener's
        // enable event.
        server.enable(new JavaPlugin() {}, "Vault");
        server.join("Kim");
        server.tick();
        assertEquals(1, online());
    }
}
