package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout subclass with no behaviour of its own. The shorter constructors delegate to the
 * three-argument one with a null attribute set and a zero style.
 */
public class GameCenterLayout extends LinearLayout {
    public GameCenterLayout(Context context) {
        this(context, null);
    }

    public GameCenterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameCenterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
