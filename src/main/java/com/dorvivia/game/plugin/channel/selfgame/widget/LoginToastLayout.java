/*
 * FrameLayout drawn as a white box with a 1 dp border and 4 dp rounded corners. Its width is set
 * exactly to 90% of the shorter window side on every measure, and its height follows the parent's
 * spec.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvivia.game.compat.ResourcesCompat;

public class LoginToastLayout extends FrameLayout {
    public LoginToastLayout(Context context) {
        this(context, null);
    }

    public LoginToastLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginToastLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setStroke(ResourcesCompat.dp(1), 0xFFAEAEAE);
        drawable.setCornerRadius(ResourcesCompat.dp(4));
        setBackgroundDrawable(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // loginWidth is recomputed on each pass rather than cached, so the width follows changes
        // in window size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(loginWidth(), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    /**
     * Example: a 1920×1080 window uses its shorter side, and 1080 × 0.9 gives 972 px.
     */
    private static int loginWidth() {
        int windowWidth = ResourcesCompat.getWindowWidth();
        int windowHeight = ResourcesCompat.getWindowHeight();
        return (int) ((windowWidth >= windowHeight ? windowHeight : windowWidth) * 0.9f);
    }
}
