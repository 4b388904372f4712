// Stand-in for the fengfei ad SDK's FFAdSlot (an ad service: plain stand-in, no video): what an ad request asks for.
package com.fengfei.ffadsdk.AdViews.RewardVideo;

public class FFAdSlot {
    private final boolean mSupportDeepLink;
    private final String mUserId;
    private final String mRewardName;
    private final int mRewardAmount;
    private final int mWidth;
    private final int mHeight;
    private final String mMediaExtra;
    private final int mOrientation;

    FFAdSlot(Builder b) {
        mSupportDeepLink = b.mSupportDeepLink;
        mUserId = b.mUserId;
        mRewardName = b.mRewardName;
        mRewardAmount = b.mRewardAmount;
        mWidth = b.mWidth;
        mHeight = b.mHeight;
        mMediaExtra = b.mMediaExtra;
        mOrientation = b.mOrientation;
    }

    public static class Builder {
        private boolean mSupportDeepLink;
        private String mUserId;
        private String mRewardName;
        private int mRewardAmount;
        private int mWidth;
        private int mHeight;
        private String mMediaExtra;
        private int mOrientation;

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSupportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setUserID(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            mMediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public FFAdSlot build() {
            return new FFAdSlot(this);
        }
    }
}
