/*
 * Wraps one Drawable so its bounds and alpha can be set in a chain; each setter applies the change
 * to the wrapped drawable at once and returns the wrapper, and get hands back that same drawable.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.drawable;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Base for the fluent wrappers. The setters change the wrapped drawable in place rather than a
 * copy.
 */
public class LambdaDrawable {

    public interface DrawableCreator {
        Drawable createDrawable();
    }

    /**
     * Set once by the constructor; no setter replaces it.
     */
    private Drawable drawable;

    /**
     * Package-private, so wrappers are only made inside this package.
     */
    LambdaDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Right and bottom are edges, not sizes. For example, (10, 0, 50, 20) gives a 40×20 area.
     */
    public LambdaDrawable setBounds(int left, int top, int right, int bottom) {
        return setBounds(new Rect(left, top, right, bottom));
    }

    public LambdaDrawable setBounds(Rect bounds) {
        drawable.setBounds(bounds);
        return this;
    }

    /**
     * The alpha range is 0 to 255.
     */
    public LambdaDrawable setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * Returns the same instance, not a copy, so later setters still change it.
     */
    public Drawable get() {
        return drawable;
    }
}
