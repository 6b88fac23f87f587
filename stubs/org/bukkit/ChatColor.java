// Stand-in for Bukkit's chat colours: those BowHealth uses, and the '&'-code translation.
package org.bukkit;

public final class ChatColor {

    /**
     * These are plain strings here; Bukkit's ChatColor is an enum.
     */
    public static final String YELLOW = "\u00a7e", GOLD = "\u00a76", GRAY = "\u00a77", GREEN = "\u00a7a", RED = "\u00a7c";

    public static String translateAlternateColorCodes(char alt, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == alt && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(chars[i + 1]) >= 0) {
                chars[i] = '\u00a7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
