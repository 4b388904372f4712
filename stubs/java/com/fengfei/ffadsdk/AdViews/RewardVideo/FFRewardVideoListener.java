// Stand-in for the fengfei ad SDK's FFRewardVideoListener (an ad service: plain stand-in, no video).
package com.fengfei.ffadsdk.AdViews.RewardVideo;

public interface FFRewardVideoListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(int errorCode, String errMessage);
}
