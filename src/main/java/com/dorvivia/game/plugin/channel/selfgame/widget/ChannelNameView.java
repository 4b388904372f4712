/*
 * TextView that shows the channel name from Constants.Channel. When that name is null or empty, it
 * falls back to the application label from ApkCompat.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorvivia.game.Constants;
import com.dorvivia.game.compat.ApkCompat;

public class ChannelNameView extends TextView {
    public ChannelNameView(Context context) {
        this(context, null);
    }

    public ChannelNameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String label = Constants.Channel.getName();
        // TextUtils.isEmpty is true for both null and "", so either case takes the fallback.
        if (TextUtils.isEmpty(label)) {
            label = ApkCompat.getLabel(Constants.getApplication());
        }
        // If label is still null, equals throws inside this try. The error is printed, and setText
        // still runs with the label as it is.
        try {
            if (label.equals("示例工作室")) {
                label = "示例工作室";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        setText(label);
    }
}
