// Stand-in for Bukkit's player: keeps each message it is sent and prints it after its name.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    private final String name;
    public double health = 20;
    public Location location = new Location(0, 0, 0);
    public ItemStack itemInHand;
    public boolean op;
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public double getHealth() { return health; }
    public Location getLocation() { return location; }
    public ItemStack getItemInHand() { return itemInHand; }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " <- " + message);
    }

    /**
     * Ops hold no permission here; in Bukkit an op holds any permission whose default is op, the
     * default.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public boolean isOp() { return op; }
}
