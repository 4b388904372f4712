/*
 * Reads only the top-level code as an int, with 0 passed first.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

import com.dorvivia.game.jackson.Jackson;

/**
 * sdk后台返回状态码
 */
public class JsonZyPay extends Jackson {

    private int code;

    public int code() {
        return get(0, "code");
    }
}
