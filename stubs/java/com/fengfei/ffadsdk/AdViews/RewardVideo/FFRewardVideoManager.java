// Stand-in for the fengfei ad SDK's FFRewardVideoManager (an ad service: plain stand-in, no video): reports load/cached, then show..close.
package com.fengfei.ffadsdk.AdViews.RewardVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * requestAd posts onADLoad then onVideoCached (with no fill, onError) to the main looper; showAd
 * posts onADShow, onADExpose, onVideoComplete, onReward and onADClose. showAd before a loaded ad
 * posts onError instead.
 */
public class FFRewardVideoManager {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private FFRewardVideoListener mListener;
    private boolean mLoaded;
    private static boolean sNoFill;

    /** While on, requestAd reports no fill through onError instead of loading an ad (for tests). */
    public static void setNoFill(boolean on) {
        sNoFill = on;
    }

    public FFRewardVideoManager(Activity activity) {
    }

    public void requestAd(Activity activity, String appId, String codeId, FFAdSlot slot,
                          final FFRewardVideoListener listener) {
        mListener = listener;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (sNoFill) {
                    listener.onError(5004, "no fill");
                    return;
                }
                mLoaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAd(Activity activity) {
        final FFRewardVideoListener listener = mListener;
        if (listener == null) {
            return;
        }
        final boolean loaded = mLoaded;
        mLoaded = false;
        mMain.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onError(-1, "ad not loaded");
                    return;
                }
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
