/*
 * Draws a round close target: a stroked circle crossed by an X, with a white fill behind it when
 * it is marked as touched. The owner changes the stroke color and the touched state through
 * setPaintColor, which requests a redraw only when the color changes.
 */
package com.dorvivia.game.plugin.channel.selfgame.floater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import static com.dorvivia.game.compat.ResourcesCompat.dp;

class CloseView extends View {
    private int mColor = Color.WHITE;
    private boolean mTouched = false;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTouchPaint;

    public CloseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // The oval is inset by the same dp(2f) as this width, so the centered stroke stays inside
        // the view bounds.
        mPaint.setStrokeWidth(dp(2f));
        mTouchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTouchPaint.setColor(Color.WHITE);
        mTouchPaint.setStyle(Paint.Style.FILL);
    }

    public CloseView(Context context) {
        this(context, null);
    }

    public CloseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        if (mTouched) {
            // The fill is drawn first so the ring and the cross lie on top of it.
            canvas.drawOval(new RectF(dp(2f), dp(2f), canvas.getWidth() - dp(2f), canvas.getHeight() - dp(2f)), mTouchPaint);
        }
        canvas.drawOval(new RectF(dp(2f), dp(2f), canvas.getWidth() - dp(2f), canvas.getHeight() - dp(2f)), mPaint);
        // The two diagonals, each inset 12dp from the corners, form the X.
        canvas.drawLine(dp(12f), dp(12f), canvas.getWidth() - dp(12f), canvas.getHeight() - dp(12f), mPaint);
        canvas.drawLine(canvas.getWidth() - dp(12f), dp(12f), dp(12f), canvas.getHeight() - dp(12f), mPaint);
    }

    /**
     * mTouched is stored on every call, but a redraw is requested only when the color differs.
     * Floater always pairs orange with true and white with false, so a change of state is always a
     * change of color.
     */
    public void setPaintColor(int color, boolean touched) {
        mTouched = touched;
        if (mColor != color) {
            mColor = color;
            mPaint.setColor(mColor);
            invalidate();
        }
    }
}
