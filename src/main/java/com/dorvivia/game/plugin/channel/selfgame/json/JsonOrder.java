package com.dorvivia.game.plugin.channel.selfgame.json;

public class JsonOrder extends JsonCode {

    /**
     * 0:未支付
     * 2：支付成功
     * 3：支付失败
     * 5：成功
     * 4：交易成功
     */
    public int getState() {
        // The fallback 1 is not in the list above. JsonOrderList shows status 1 as unpaid.
        return get(1, "data", "status");
    }
}
