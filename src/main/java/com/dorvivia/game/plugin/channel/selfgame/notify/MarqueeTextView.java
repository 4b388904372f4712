/*
 * A single-line TextView that scrolls its text as a marquee forever, without ever needing real
 * focus.
 */
package com.dorvivia.game.plugin.channel.selfgame.notify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 单行跑马灯文字。The marquee only runs on a focused view, so isFocused always answers true.
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        // Marquee scrolling only applies to single-line text.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);// 无限循环
        setHorizontallyScrolling(true);
    }

    @Override
    public boolean isFocused() {
        // Because every instance answers true, all such views scroll at once, whatever view
        // actually holds focus.
        return true;
    }
}
