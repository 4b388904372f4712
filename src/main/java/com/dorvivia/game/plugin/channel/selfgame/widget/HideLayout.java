/*
 * LinearLayout whose width is forced to 88% of the window width when isPortrait reports portrait,
 * and to 88% of the window height otherwise. The height spec from the parent is passed through
 * unchanged.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorvivia.game.compat.ResourcesCompat;

public class HideLayout extends LinearLayout {
    /**
     * Zero means not yet computed. The width is calculated on the first measure and reused
     * afterwards, so a later orientation change does not resize this instance.
     */
    private int mWidth = 0;

    public HideLayout(Context context) {
        super(context);
    }

    public HideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 == mWidth) {
            mWidth = calcMeasureWidth(getContext());
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    static int calcMeasureWidth(Context context) {
        if (ResourcesCompat.isPortrait(context)) {
            // Portrait example: a window 1080 wide gives 1080 × 0.88 = 950.4, truncated to 950 px.
            return (int) (ResourcesCompat.getWindowWidth() * 0.88f);
        }
        return (int) (ResourcesCompat.getWindowHeight() * 0.88f);
    }
}
