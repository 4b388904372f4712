// Stand-in for the host SDK (com.dorvivia.game): ready-made slide and fade animators for a view.
package com.dorvivia.game.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;

public class AnimatorCreator {

    public static Animator createBottomInAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, height(view), 0f);
    }

    public static Animator createBottomOutAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, height(view));
    }

    public static Animator createLeftInAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width(view), 0f);
    }

    public static Animator createLeftOutAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -width(view));
    }

    /** Fades in while sliding down from above by the view's height. */
    public static Animator createTopAlphaInAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -height(view), 0f));
        return set;
    }

    /** The view's height, or the screen's while the view is not laid out yet. */
    private static float height(View view) {
        int h = view.getHeight();
        return h > 0 ? h : Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static float width(View view) {
        int w = view.getWidth();
        return w > 0 ? w : Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
