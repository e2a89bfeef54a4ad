package org.bukkit;

// Stand-in for Bukkit's chat colours: the section sign and the colour's code.
public enum ChatColor {
    GOLD('6'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
