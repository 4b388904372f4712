/*
 * Reads the status code and message that subclasses share. success() holds only when code parses
 * to 0, and code text that is not a number makes parseInt throw.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.jackson.Jackson;

/**
 * sdk后台返回状态码
 */
public class JsonCode extends Jackson {
    private final int CODE_UNKNOWN = -1;
    private final int CODE_SUCCESS = 0;

    public boolean success() {
        return Integer.parseInt(get("-1", "code")) == CODE_SUCCESS;
    }

    public String message() {
        return get("unknown error", "message");
    }

    public int code() {
        return Integer.parseInt(get("-1", "code"));
    }
}
