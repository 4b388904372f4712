/*
 * Plays a rewarded video through the ffadsdk library and then asks the game server to grant the
 * reward. init stores the app id and starts the SDK, and it must run before exec, which requests
 * the ad with that id and the item's code id. Each listener event is posted through
 * RewardManager.postGdtEvent. Once the video is cached it is shown on the UI thread, and onReward
 * leads to rewardOrder, whose server answer decides whether s or f is called. One loading dialog
 * held in mLoading is shared by all of these steps.
 */
package com.dorvivia.game.plugin.channel.selfgame.reward.channel;

import android.app.Activity;

import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.function.Consumer;
import com.dorvivia.game.plugin.channel.selfgame.dialog.AlertLoad;
import com.dorvivia.game.plugin.channel.selfgame.http.HttpClient;
import com.dorvivia.game.plugin.channel.selfgame.json.JsonCode;
import com.dorvivia.game.plugin.channel.selfgame.reward.RewardManager;
import com.dorvivia.game.plugin.channel.selfgame.reward.RewardPlayer;
import com.dorvivia.game.rxlite.scheduler.AndroidSchedulers;
import com.dorvivia.game.rxlite.scheduler.Schedulers;
import com.fengfei.ffadsdk.AdViews.RewardVideo.FFAdSlot;
import com.fengfei.ffadsdk.AdViews.RewardVideo.FFRewardVideoListener;
import com.fengfei.ffadsdk.AdViews.RewardVideo.FFRewardVideoManager;
import com.fengfei.ffadsdk.Common.Util.FFAdLogger;
import com.fengfei.ffadsdk.Common.Util.FFAdiTools;
import com.fengfei.ffadsdk.FFAdInitConfig;

import java.util.Map;

public class GDTInit implements RewardPlayer {
    /**
     * App id saved by init; it stays null until init has run.
     */
    private String mAppId;

    private String TAG = "GDTAd";

    /**
     * The single loading dialog; it is null whenever the dialog is hidden, so the next showDialog
     * builds a new one.
     */
    private AlertLoad mLoading;

    @Override
    public void exec(final Activity activity, final SDKParam serverOrderInfo, final Consumer<SDKParam> s, final Consumer<String> f, RewardManager.AdItemInfo ad) {
        String orderId = "";
        // A missing order id leaves an empty string instead of failing, and the events and the
        // reward request then carry that empty id.
        try {
            orderId = ((Map) serverOrderInfo.get("serverOrderInfo")).get("oid").toString();
        }catch (Throwable e){
            e.printStackTrace();
        }
        String userId = ((Map) serverOrderInfo.get("serverOrderInfo")).get("userId").toString();
        // Describes the requested ad: a fixed reward amount of 10, with the image size taken from
        // the device width and height.
        final FFAdSlot slot = new FFAdSlot.Builder()
                .setSupportDeepLink(true)
                .setUserID(userId)
                .setRewardName("金币")
                .setRewardAmount(10)
                .setImageAcceptedSize(FFAdiTools.getDeviceWidth(activity),FFAdiTools.getDeviceHeight(activity))
                .setMediaExtra("")
                .setOrientation(2)
                .build();
        final FFRewardVideoManager rewardVideoManager = new FFRewardVideoManager(activity);
        final String finalOrderId = orderId;
        rewardVideoManager.requestAd(activity, mAppId, ad.codeId, slot, new FFRewardVideoListener() {
            public void onADLoad() {
                RewardManager.postGdtEvent(finalOrderId ,"onAdLoad");
            }

            public void onVideoCached() {
                RewardManager.postGdtEvent(finalOrderId ,"onVideoCached");
                hideDialog();
                // showAd is posted through runOnUiThread so that it runs on the UI thread,
                // whichever thread delivers this callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardVideoManager.showAd(activity);
                    }
                });
            }

            public void onADShow() {
                RewardManager.postGdtEvent(finalOrderId ,"onADShow");

            }

            public void onADExpose() {
                RewardManager.postGdtEvent(finalOrderId ,"onADExpose");

            }

            public void onReward() {
                RewardManager.postGdtEvent(finalOrderId ,"onReward");
                // Only this callback leads to s; closing the ad without a reward only posts an
                // event and calls neither s nor f.
                rewardOrder(activity, finalOrderId ,0, serverOrderInfo, s, f);
            }

            public void onADClick() {
                RewardManager.postGdtEvent(finalOrderId ,"onADClick");

            }

            public void onVideoComplete() {
                RewardManager.postGdtEvent(finalOrderId ,"onVideoComplete");
            }

            public void onADClose() {
                RewardManager.postGdtEvent(finalOrderId ,"onADClose");
            }

            public void onError(final int errorCode, final String errMessage) {
                hideDialog();
                RewardManager.postGdtEvent(finalOrderId ,"onError");
                // Only the SDK message reaches f; the error code is used nowhere.
                f.accept(errMessage);
            }
        });
        // The dialog is shown after requestAd returns and stays up until the video is cached or an
        // error arrives.
        showDialog(activity ,null);
    }


    //发放奖励
    private void rewardOrder(final Activity activity, final String orderId, final int type, final SDKParam serverOrderInfo, final Consumer<SDKParam> s, final Consumer<String> f) {
        // Hiding first drops the old dialog, so showDialog builds a new one with the verification
        // title; an existing dialog would otherwise be reshown with its old title.
        hideDialog();
        showDialog(activity ,"验证奖励发放");
        // The request runs on the io scheduler and its result is observed on the main thread, so s
        // and f are called there.
        HttpClient.manager().postAdsReward(orderId ,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonCode>() {
                    @Override
                    public void accept(JsonCode code) {
                        hideDialog();
                        // On success the original serverOrderInfo goes to s unchanged; otherwise
                        // the server's message goes to f.
                        if (code.success()) {
                            s.accept(serverOrderInfo);
                        } else {
                            f.accept(code.message());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideDialog();
                        f.accept(throwable.getMessage());
                    }
                });
    }

    @Override
    public void init(Activity activity, RewardManager.AdChannelInfo channelInfo) {
        //初始化SDK
        mAppId = channelInfo.appId;
        FFAdLogger.openDebugLog();
        FFAdInitConfig.init(activity, mAppId);
    }

    private void showDialog(Activity activity ,String text) {
        try {
            // A null text falls back to the default search title, and the text only applies when a
            // new dialog is built.
            if (mLoading == null) {
                mLoading = (AlertLoad) new AlertLoad(activity)
                        .setTitle(text == null ? "正在寻找广告" : text)
                        .setBackPressable(false)
                        .setBackPressedOnTouchOutside(false);
            }
            // Any failure while building or showing is printed and ignored, so the ad flow goes on
            // without a dialog.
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
            // Cleared so the next showDialog creates a fresh dialog; if dismiss throws, this line
            // is skipped and the old dialog is kept.
            mLoading = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
