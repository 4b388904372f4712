// Stand-in for the host SDK (com.dorvivia.game): fluent builder of a GradientDrawable background.
package com.dorvivia.game.drawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class LambdaGradientDrawable {

    private final GradientDrawable drawable = new GradientDrawable();

    public static LambdaGradientDrawable create() {
        return new LambdaGradientDrawable();
    }

    public LambdaGradientDrawable setColor(int color) {
        drawable.setColor(color);
        return this;
    }

    public LambdaGradientDrawable setStroke(int width, int color) {
        drawable.setStroke(width, color);
        return this;
    }

    public LambdaGradientDrawable setCornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    /** Replaces the view's background with the drawable. */
    public void into(View view) {
        view.setBackground(drawable);
    }
}
