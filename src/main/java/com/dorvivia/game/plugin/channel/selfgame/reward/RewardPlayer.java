/*
 * Ad channel that also plays a rewarded ad for an order, reporting through success and failure
 * callbacks.
 */
package com.dorvivia.game.plugin.channel.selfgame.reward;

import android.app.Activity;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;

public interface RewardPlayer extends RewardChannel {
    void exec(Activity activity, SDKParam serverOrderInfo, Consumer<SDKParam> s, Consumer<String> f, RewardManager.AdItemInfo ad);
}
