/*
 * Returns a string's length, counting null as 0 instead of throwing.
 */
package com.dorvivia.game.plugin.channel.selfgame.util;

public class StringUtils {
    public static int length(String string) {
        return string == null ? 0 : string.length();
    }
}
