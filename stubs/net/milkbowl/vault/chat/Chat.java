// Stand-in for Vault's chat service and the chat plug-in behind it: players' prefixes and suffixes by name.
package net.milkbowl.vault.chat;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Chat {

    public final Map<String, String> prefixes = new HashMap<>();
    public final Map<String, String> suffixes = new HashMap<>();

    public String getPlayerPrefix(Player player) { return prefixes.getOrDefault(player.getName(), ""); }

    public String getPlayerSuffix(Player player) { return suffixes.getOrDefault(player.getName(), ""); }
}
