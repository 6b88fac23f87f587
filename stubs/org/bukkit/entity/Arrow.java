// Stand-in for Bukkit's arrow.
package org.bukkit.entity;

public interface Arrow {

    Object getShooter();
}
