/*
 * An ImageView that shows the application's own launcher icon from the package manager, whether it
 * is built in code or inflated from XML.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the application icon. The icon is set once, at construction.
 */
@SuppressLint("AppCompatCustomView")
public class ChannelIconView extends ImageView {
    public ChannelIconView(Context context) {
        this(context, null);
    }

    public ChannelIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A failure while loading the icon is printed and swallowed, so construction still
        // succeeds and the view is left without an image.
        try {
            // 应用图标
            setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
