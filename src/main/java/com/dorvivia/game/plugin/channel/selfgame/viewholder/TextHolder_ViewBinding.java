/*
 * Binds and unbinds the single TextView field of TextHolder, resolving the view id from its
 * resource name at run time. unbind may be called once; a repeat throws IllegalStateException.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class TextHolder_ViewBinding implements Unbinder {
    private TextHolder target;

    public TextHolder_ViewBinding(TextHolder target, View view) {
        this.target = target;

        // Passing TextView.class has the lookup check the view's type as well as its presence.
        target.mTextView = Utils.findRequiredViewAsType(view, Utils.id(view.getContext(), "R.id.rightTextQuestion"), "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TextHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
