/*
 * Builds a StateListDrawable fluently: addState asks a DrawableCreator for each state's drawable
 * and registers it, get() returns the list, and into() sets it as a view background.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

public class LambdaStateListDrawable extends LambdaDrawable {

    private StateListDrawable mStateListDrawable;

    public static LambdaStateListDrawable create() {
        return new LambdaStateListDrawable(new StateListDrawable());
    }

    LambdaStateListDrawable(StateListDrawable stateListDrawable) {
        super(stateListDrawable);
        mStateListDrawable = stateListDrawable;
    }

    /**
     * The creator is called at once, one time per addState. StateListDrawable uses the first state
     * set that matches, so add specific sets before a catch-all empty set.
     */
    public LambdaStateListDrawable addState(int[] stateSet, DrawableCreator creator) {
        mStateListDrawable.addState(stateSet, creator.createDrawable());
        return this;
    }

    /**
     * Returns the state list itself, the same object that into() installs.
     */
    @Override
    public Drawable get() {
        return mStateListDrawable;
    }

    public void into(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(mStateListDrawable);
        } else {
            view.setBackgroundDrawable(mStateListDrawable);
        }
    }
}
