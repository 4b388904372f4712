/*
 * Channel whose init only writes the channel's app id to the error log and whose exec is empty, so
 * it plays no ad and never calls s or f. Its private dialog helpers build one default-titled
 * loading dialog on demand and clear it on hide, so a later show makes a new one.
 */
package com.dorvivia.game.plugin.channel.selfgame.reward.channel;

import android.app.Activity;

import com.dorvivia.game.compat.LogCompat;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.plugin.channel.selfgame.reward.RewardManager;
import com.dorvivia.game.plugin.channel.selfgame.reward.RewardPlayer;

public class TTInit implements RewardPlayer {
    private AlertLoad mLoading;

    @Override
    public void exec(Activity activity, SDKParam serverOrderInfo, Consumer<SDKParam> s, Consumer<String> f, RewardManager.AdItemInfo ad) {

    }

    @Override
    public void init(Activity activity, RewardManager.AdChannelInfo channelInfo) {
        // The app id is only logged and never stored, so exec has no id to use.
        LogCompat.e(channelInfo.appId);
    }

    private void showDialog(Activity activity) {
        try {
            if (mLoading == null) {
                mLoading = (AlertLoad) new AlertLoad(activity)
                        .setTitle("正在寻找广告")
                        .setBackPressable(false)
                        .setBackPressedOnTouchOutside(false);
            }
            mLoading.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void hideDialog() {
        try {
            if(mLoading != null){
                mLoading.dismiss();
            }
            mLoading = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
