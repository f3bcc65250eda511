// Stand-in for the server API (org.bukkit), with only the members that are called.
package org.bukkit;

public enum ChatColor {
    ;
    /**
     * altColorChar before one of 0-9, a-f, k-o, r or x (either case) becomes the section sign and
     * that code in lower case.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx".indexOf(chars[i + 1]) > -1) {
                chars[i] = '\u00A7';
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
