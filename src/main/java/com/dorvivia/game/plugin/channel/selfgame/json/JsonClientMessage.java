/*
 * Reads the text at error.message, a different path from JsonCode's message.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.jackson.Jackson;

public class JsonClientMessage extends Jackson {

    public String message() {
        return get("error", "message");
    }
}
