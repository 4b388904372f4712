/*
 * Null-tolerant list helpers that treat a null list as empty: size returns 0 and toStringArray
 * returns a new zero-length array.
 */
package com.dorvivia.game.plugin.channel.selfgame.util;

import java.util.List;

public class ListUtils {

    public static int size(List list) {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static String[] toStringArray(List<String> list) {
        if (list == null || list.size() == 0) {
            return new String[0];
        }
        // Pre-sizing the array to the list size lets toArray fill it in place.
        return list.toArray(new String[list.size()]);
    }
}
