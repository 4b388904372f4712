/*
 * CheckedTextView that marks its checked state with a filled background and a small dot painted by
 * mPaint. Unchecked views draw exactly as the platform class does.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorvivia.game.compat.ResourcesCompat;

public class CheckedTextView extends android.widget.CheckedTextView {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setColor(0xFF06C12F);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public CheckedTextView(Context context) {
        this(context, null);
    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isChecked()) {
            // The fill happens before super.onDraw, so the text and the check mark are painted
            // over it rather than hidden by it.
            canvas.drawColor(0xFFFFFAE3);
        }

        super.onDraw(canvas);

        if (isChecked()) {
            // The dot's bounds run from 20 dp to 28 dp on both axes, giving an 8 dp circle near
            // the top-left corner. A new RectF is allocated on every checked draw.
            RectF oval = new RectF(ResourcesCompat.dp(20), ResourcesCompat.dp(20), ResourcesCompat.dp(20 + 8), ResourcesCompat.dp(28));
            canvas.drawOval(oval, mPaint);
        }
    }
}
