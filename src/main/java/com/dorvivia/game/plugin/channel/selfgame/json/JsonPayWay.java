/*
 * Reads one boolean flag per payment option key under data, each call passing false to get as its
 * first argument.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

public class JsonPayWay extends JsonCode {

    public boolean showWxChatPay() {
        return get(false, "data", "wechat");
    }

    public boolean showWxmerchatPay() {
        return get(false, "data", "wechat_merchat");
    }

    public boolean showAlipaymerchat() {
        return get(false, "data", "alipaymerchat");
    }

    public boolean showAliPay() {
        return get(false, "data", "alipay");
    }

    public boolean showZypay() {
        return get(false, "data", "zypay");
    }

    public boolean showAlipaytonglian() {
        return get(false, "data", "alipaytonglian");
    }
}
