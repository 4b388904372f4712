// Stand-in for the host SDK (com.dorvivia.game): null-safe text helpers.
package com.dorvivia.game.compat;

public class TextCompat {

    public static int length(CharSequence text) {
        return text == null ? 0 : text.length();
    }
}
