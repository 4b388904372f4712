/*
 * Contract for ad channels that set themselves up from channel settings.
 */
package com.dorvivia.game.plugin.channel.selfgame.reward;

import android.app.Activity;

public interface RewardChannel {
    void init(Activity activity, RewardManager.AdChannelInfo channelInfo);
}
