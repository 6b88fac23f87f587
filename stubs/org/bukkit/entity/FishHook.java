// Stand-in for Bukkit's fishing hook.
package org.bukkit.entity;

public interface FishHook {

    Object getShooter();
}
