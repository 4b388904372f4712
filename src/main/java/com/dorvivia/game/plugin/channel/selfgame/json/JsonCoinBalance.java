/*
 * Reply model for the coin balance request that reads its value from data.balance.
 */
package com.dorvivia.game.plugin.channel.selfgame.json;

/**
 * 平台币余额 (reply of v2/own/user/coin)
 */
public class JsonCoinBalance extends JsonCode {

    /**
     * data.balance; a missing value reads as 0.
     */
    public double getBalance() {
        return get(0.0D, "data", "balance");
    }
}
