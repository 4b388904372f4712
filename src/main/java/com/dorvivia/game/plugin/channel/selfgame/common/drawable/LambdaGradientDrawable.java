/*
 * Wraps one GradientDrawable in a chainable builder: each setter forwards its arguments to the
 * wrapped drawable and returns this, and into() ends the chain by installing the drawable as a
 * view's background. Settings build up on that single object, so later calls overwrite earlier
 * ones of the same kind. Setters that need a newer API level do nothing on older devices but still
 * return this, so a chain never breaks.
 */
package com.dorvivia.game.plugin.channel.selfgame.common.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

public class LambdaGradientDrawable extends LambdaDrawable {

    /**
     * Kept as the concrete type so the setters can reach GradientDrawable methods; the same object
     * is also handed to the superclass constructor.
     */
    private GradientDrawable drawable;

    /**
     * Starts from a fresh GradientDrawable with its default settings.
     */
    public static LambdaGradientDrawable create() {
        return with(new GradientDrawable());
    }

    /**
     * Wraps an existing drawable without copying it, so every setter changes that caller-owned
     * object.
     */
    public static LambdaGradientDrawable with(GradientDrawable drawable) {
        return new LambdaGradientDrawable(drawable);
    }

    /**
     * Package-private, so code outside this package gets instances only through create or with.
     */
    LambdaGradientDrawable(GradientDrawable drawable) {
        super(drawable);
        this.drawable = drawable;
    }

    public LambdaGradientDrawable setCornerRadii(float[] radii) {
        drawable.setCornerRadii(radii);
        return this;
    }

    public LambdaGradientDrawable setCornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    public LambdaGradientDrawable setStroke(int width, int color) {
        drawable.setStroke(width, color);
        return this;
    }

    /**
     * ColorStateList strokes need API 21; on older devices the call is skipped and the stroke
     * keeps whatever it had before.
     */
    public LambdaGradientDrawable setStroke(int width, ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setStroke(width, colorStateList);
        }
        return this;
    }

    public LambdaGradientDrawable setStroke(int width, int color, float dashWidth, float dashGap) {
        drawable.setStroke(width, color, dashWidth, dashGap);
        return this;
    }

    /**
     * Same API 21 guard as the plain ColorStateList stroke, here with dash length and gap added.
     */
    public LambdaGradientDrawable setStroke(int width, ColorStateList colorStateList, float dashWidth, float dashGap) {
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setStroke(width, colorStateList, dashWidth, dashGap);
        }
        return this;
    }

    public LambdaGradientDrawable setSize(int width, int height) {
        drawable.setSize(width, height);
        return this;
    }

    public LambdaGradientDrawable setShape(int shape) {
        drawable.setShape(shape);
        return this;
    }

    public LambdaGradientDrawable setGradientType(int gradientType) {
        drawable.setGradientType(gradientType);
        return this;
    }

    public LambdaGradientDrawable setGradientCenter(float x, float y) {
        drawable.setGradientCenter(x, y);
        return this;
    }

    public LambdaGradientDrawable setGradientRadius(float radius) {
        drawable.setGradientRadius(radius);
        return this;
    }

    public LambdaGradientDrawable setUseLevel(boolean useLevel) {
        drawable.setUseLevel(useLevel);
        return this;
    }

    /**
     * Orientation and, below, colors are set only on API 16 and up, so older devices keep the
     * drawable's existing gradient.
     */
    public LambdaGradientDrawable setOrientation(GradientDrawable.Orientation orientation) {
        if (Build.VERSION.SDK_INT >= 16) {
            drawable.setOrientation(orientation);
        }
        return this;
    }

    public LambdaGradientDrawable setColors(int[] colors) {
        if (Build.VERSION.SDK_INT >= 16) {
            drawable.setColors(colors);
        }
        return this;
    }

    public LambdaGradientDrawable setColor(int color) {
        drawable.setColor(color);
        return this;
    }

    /**
     * Skipped below API 21, so a ColorStateList fill has no effect there; setColor(int) is the
     * call that works on every level.
     */
    public LambdaGradientDrawable setColor(ColorStateList colorStateList) {
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setColor(colorStateList);
        }
        return this;
    }

    public LambdaGradientDrawable setDither(boolean dither) {
        drawable.setDither(dither);
        return this;
    }

    /**
     * setBackground exists from API 16; older devices fall back to setBackgroundDrawable. Returns
     * nothing, so it must be the last call in a chain.
     */
    public void into(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
