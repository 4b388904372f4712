/*
 * A TextView that draws a small red dot when the user's data named by its String tag is missing:
 * "mobile" checks the mobile number and "realname" checks the identity card. Both setTag and query
 * set the shared message flag and invalidate, and onDraw paints the dot from that flag. Each draw
 * then schedules another check.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvivia.game.compat.ResourcesCompat;
import com.dorvivia.game.plugin.channel.selfgame.UserConfig;
import com.dorvivia.game.plugin.channel.selfgame.util.StringUtils;

public class MessageView extends TextView {

    /**
     * True while the dot should be drawn; onDraw reads it after setTag or query sets it.
     */
    public boolean message = false;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.FILL);
        // Sets the starting dot state from whatever tag exists now; a null tag leaves the dot
        // hidden.
        query();
    }

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // The tag must be a String or null, or this cast throws ClassCastException.
        String tagStr = (String) getTag();
        if (tagStr == null) {
            message = false;
            invalidate();
            return;
        }
        switch (tagStr) {
            case "mobile":
                // A length of zero or less counts as missing, so an empty mobile number turns the
                // dot on.
                message = StringUtils.length(UserConfig.getMobile()) <= 0;
                break;
            case "realname":
                message = StringUtils.length(UserConfig.getIdentityCard()) <= 0;
                break;
            default:
                message = false;
                break;
        }
        invalidate();
    }

    private void query() {
        String tagStr = (String) getTag();
        if (tagStr == null) {
            message = false;
            invalidate();
            return;
        }
        switch (tagStr) {
            case "mobile":
                message = StringUtils.length(UserConfig.getMobile()) <= 0;
                break;
            case "realname":
                message = StringUtils.length(UserConfig.getIdentityCard()) <= 0;
                break;
            default:
                message = false;
                break;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot is an 8dp circle whose right edge sits 10dp in from the view's right edge,
        // centred on half the height.
        if (message) {
            // red dot near the right edge, vertically centred
            canvas.drawOval(new RectF(
                            canvas.getWidth() - ResourcesCompat.dp(18.0F),
                            canvas.getHeight() / 2 - ResourcesCompat.dp(4.0F),
                            canvas.getWidth() - ResourcesCompat.dp(10.0F),
                            canvas.getHeight() / 2 + ResourcesCompat.dp(4.0F)),
                    mPaint);
        }
        // re-check the user's data after a delay
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // query ends with invalidate, which redraws and posts the next check, so the data
                // is rechecked about every 10 seconds while drawing continues.
                query();
            }
        }, 10000);
    }
}
