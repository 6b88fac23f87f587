// Stand-in for Bukkit's item types: those that BowHealth checks for.
package org.bukkit;

public enum Material {
    BOW, FISHING_ROD
}
