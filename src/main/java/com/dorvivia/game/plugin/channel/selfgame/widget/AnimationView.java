/*
 * ImageView that plays or halts a frame animation set as its drawable, and sizes itself from the
 * window instead of from its parent. start and stop act only when the current drawable is an
 * AnimationDrawable. onMeasure forces both dimensions exactly, deriving them from the shorter
 * window side.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvivia.game.compat.ResourcesCompat;

public class AnimationView extends ImageView {
    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        Drawable drawable = getDrawable();
        // Any other drawable, or none, is ignored. Errors from the animation are printed, not
        // thrown.
        if (drawable != null && drawable instanceof AnimationDrawable) {
            try {
                ((AnimationDrawable) drawable).start();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            try {
                ((AnimationDrawable) drawable).stop();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are discarded, so layout_width and layout_height have no
        // effect on the measured size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(hideWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hideHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Takes 88% of the shorter window side: a 1080×1920 window gives 1080 × 0.88 = 950.4,
     * truncated to 950.
     */
    private static int hideWidth() {
        int windowWidth = ResourcesCompat.getWindowWidth();
        int windowHeight = ResourcesCompat.getWindowHeight();
        return (int) ((windowWidth >= windowHeight ? windowHeight : windowWidth) * 0.88f);
    }

    /**
     * Height keeps a fixed ratio to width: 950 × 0.39 = 370.5, truncated to 370.
     */
    private static int hideHeight() {
        return (int) (hideWidth() * 0.39f);
    }
}
