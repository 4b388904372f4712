/*
 * Reads the nickname and headimgurl strings under data, adding to JsonCode's code and message
 * accessors.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

public class JsonBind extends JsonCode {

    public String getWxNickName() {
        return get("", "data", "nickname");
    }

    public String getWxHeadImageUrl() {
        return get("", "data", "headimgurl");
    }
}
