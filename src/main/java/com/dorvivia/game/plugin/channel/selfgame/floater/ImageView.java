/*
 * Draws the floater's round backdrop beneath whatever ChannelIconView itself draws. The backdrop
 * is a translucent white filled circle inset 4dp, with a thin translucent white ring at 2dp. It
 * also sets 12dp padding on every side.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorvivia.game.plugin.channel.selfgame.widget.ChannelIconView;

import static com.dorvivia.game.compat.ResourcesCompat.dp;

class ImageView extends ChannelIconView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mStrokenPaint;
    private Paint mStrokenPaint1;

    public ImageView(Context context) {
        this(context, null);
    }

    public ImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 0x95 alpha byte is 149 of 255, or about 58% opacity.
        mPaint.setColor(0x95ffffff);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokenPaint.setColor(0x95ffffff);
        mStrokenPaint.setStyle(Paint.Style.STROKE);
        mStrokenPaint.setStrokeWidth(dp(1));

        mStrokenPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokenPaint1.setColor(0x95000000);
        mStrokenPaint1.setStyle(Paint.Style.STROKE);
        mStrokenPaint1.setStrokeWidth(dp(1));

        setPadding(dp(12), dp(12), dp(12), dp(12));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before super, so the parent's drawing lies on top of it.
        drawBackground(canvas);
        super.onDraw(canvas);
    }

    private void drawBackground(Canvas canvas) {
        // The 1dp ring centered at dp(2) leaves a gap of about 1.5dp before the fill, which starts
        // at dp(4).
        canvas.drawOval(new RectF(dp(4), dp(4), canvas.getWidth() - dp(4), canvas.getHeight() - dp(4)), mPaint);
        canvas.drawOval(new RectF(dp(2), dp(2), canvas.getWidth() - dp(2), canvas.getHeight() - dp(2)), mStrokenPaint);
    }
}
