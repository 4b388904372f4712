/*
 * Fits an activity's content view to the part of the window that stays visible while the soft
 * keyboard is open. assistActivity takes the first child of the activity's android.R.id.content
 * and builds an instance around it. The instance registers a global layout listener on that child,
 * and the view tree observer holds the only reference to it. On each layout pass the listener
 * compares the visible frame height with the last height it handled, and it sets a new layout
 * height only when that height has changed.
 */
package com.dorvivia.game.plugin.channel.selfgame.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏窗口下软键盘弹出时adjustResize不生效（Android issue 5497）。This shrinks the content view
 * to the visible frame while the keyboard is open, and gives it back its full height afterwards.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    /**
     * The visible frame height from the last pass that was handled. It starts at 0, so the first
     * layout pass always gets past the early return.
     */
    private int mUsableHeightPrevious;

    /**
     * Call after setContentView. Does nothing when the activity has no content view.
     */
    public static void assistActivity(Activity activity) {
        try {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                new AndroidBug5497Workaround(content.getChildAt(0));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private AndroidBug5497Workaround(View childOfContent) {
        mChildOfContent = childOfContent;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow == mUsableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        // A root view with no height yet is skipped without recording usableHeightNow, so the next
        // layout pass tries again.
        if (usableHeightSansKeyboard <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // Example: root height 2000 and visible height 1200 give a difference of 800, which
        // exceeds 500, so the height becomes 1200. A visible height of 1900 gives a difference of
        // 100, so the height goes back to MATCH_PARENT.
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // 高度差超过四分之一屏幕，认为键盘弹出
        int height = heightDifference > usableHeightSansKeyboard / 4
                ? usableHeightSansKeyboard - heightDifference : ViewGroup.LayoutParams.MATCH_PARENT;
        // requestLayout runs only on a real change, so the layout pass it triggers meets an
        // unchanged height and returns early instead of looping.
        if (params != null && params.height != height) {
            params.height = height;
            mChildOfContent.requestLayout();
        }
        mUsableHeightPrevious = usableHeightNow;
    }
}
