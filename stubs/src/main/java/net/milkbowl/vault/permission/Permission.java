// Stand-in for Vault's permission service.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
	public String[] getPlayerGroups(Player player) { return player.groups(); }
}
