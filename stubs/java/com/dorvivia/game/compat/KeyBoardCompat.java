// Stand-in for the host SDK (com.dorvivia.game): watches the soft keyboard and hides it.
package com.dorvivia.game.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardCompat {

    public interface KeyboardListener {
        void onHeightChanged(int keyboardHeight);
    }

    private final View mDecor;
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private int mLastHeight = -1;

    /**
     * Reports, on each change, the height of the window area the keyboard leaves visible (the
     * visible display frame): the caller sizes its content to it while the keyboard is up and goes
     * back to MATCH_PARENT once it grows again. The first measurement is only recorded.
     */
    public static KeyBoardCompat bind(Activity activity, KeyboardListener listener) {
        return new KeyBoardCompat(activity.getWindow().getDecorView(), listener);
    }

    private KeyBoardCompat(final View decor, final KeyboardListener listener) {
        mDecor = decor;
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int height = frame.height();
                if (height <= 0 || height == mLastHeight) {
                    return;
                }
                boolean first = mLastHeight < 0;
                mLastHeight = height;
                if (!first) {
                    listener.onHeightChanged(height);
                }
            }
        };
        decor.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    public void unbind() {
        mDecor.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    public static void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
