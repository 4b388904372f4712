/*
 * Relative layout that forces itself to a fixed size taken from the window, whatever size its
 * parent offers.
 */
package com.dorvivia.game.plugin.channel.selfgame.update;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorvivia.game.compat.ResourcesCompat;

class Container extends RelativeLayout {
    private int mWidth = -1, mHeight = -1;
    private int mAdjustWidth = 0;

    public Container(Context context) {
        super(context);
        mAdjustWidth = getAdjustWidth();
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAdjustWidth = getAdjustWidth();
    }

    public Container(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAdjustWidth = getAdjustWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed on the first measure and reused afterwards, so a later rotation
        // doesn't change it; for example, a portrait window 1080 wide gives 1047 wide and 822
        // high.
        if (mAdjustWidth > 0 && mWidth <= 0) {
            mWidth = mAdjustWidth;
            mHeight = getAdjustHeight();
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }


    public int getAdjustWidth() {
        // Takes 97% of the window width in portrait and 97% of the window height otherwise.
        return (int) (0.97f * (ResourcesCompat.isPortrait(getContext()) ? ResourcesCompat.getWindowWidth() : ResourcesCompat.getWindowHeight()));
    }

    public int getAdjustHeight() {
        return (int) (0.7858f * getAdjustWidth());
    }


}
