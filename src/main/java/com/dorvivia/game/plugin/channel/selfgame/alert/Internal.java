/*
 * Holds the shared pieces for alerts built in code: a creator interface for an alert's content
 * view, and a LinearLayout whose width can be pinned to a fixed value.
 */
package com.dorvivia.game.plugin.channel.selfgame.alert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Pieces shared by the alerts built in code.
 */
public class Internal {

    /**
     * Builds an alert's content view.
     */
    public interface IViewCreator {
        View createView(Context context);
    }

    /**
     * LinearLayout whose width is forced to the adjust width (when above 0); the height follows
     * the parent's spec.
     */
    public static class InternalView extends LinearLayout {
        /**
         * A value of 0 or below means no pinning, so the parent's width spec is used unchanged.
         */
        private int mAdjustWidth = 0;

        public InternalView(Context context) {
            super(context);
        }

        public void setAdjustWidth(int adjustWidth) {
            mAdjustWidth = adjustWidth;
            // requestLayout makes the new width apply on the next measure pass.
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (mAdjustWidth > 0) {
                // EXACTLY overrides whatever the parent offered; with an adjust width of 600, the
                // view measures 600 wide even inside a parent that is 1080 wide.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mAdjustWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
