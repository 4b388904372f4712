/*
 * FrameLayout drawn as a white panel with 8 dp rounded corners. Its width is forced to 88% of the
 * window width when isPortrait reports portrait, and to 88% of the window height otherwise. The
 * parent's height spec is used as given.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvivia.game.compat.ResourcesCompat;

public class LoginLayout extends FrameLayout {
    /**
     * Zero means not yet computed. The first onMeasure fills the value, and later passes reuse it
     * even if the window changes.
     */
    private int mWidth = 0;

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ResourcesCompat.dp(8));
        drawable.setColor(Color.WHITE);
        setBackgroundDrawable(drawable);
    }

    public LoginLayout(Context context) {
        this(context, null);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (0 == mWidth) {
            mWidth = calcMeasureWidth(getContext());
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Landscape example: a window 1080 high gives 1080 × 0.88 = 950.4, truncated to 950 px.
     */
    static int calcMeasureWidth(Context context) {
        if (ResourcesCompat.isPortrait(context)) {
            return (int) (ResourcesCompat.getWindowWidth() * 0.88f);
        }
        return (int) (ResourcesCompat.getWindowHeight() * 0.88f);
    }
}
