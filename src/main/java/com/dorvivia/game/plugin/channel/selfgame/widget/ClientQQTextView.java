/*
 * TextView subclass with no behaviour of its own. Each of its three constructors passes its
 * arguments straight to TextView, so it behaves exactly like TextView.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClientQQTextView extends TextView {
    public ClientQQTextView(Context context) {
        super(context);
    }

    public ClientQQTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClientQQTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
