// Stand-in for the support library's SwipeRefreshLayout: a pull down on content at its top calls the refresh listener.
package com.dorvivia.game.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A pull is ACTION_DOWN, ACTION_MOVE downwards and ACTION_UP while the content can't scroll up; it
 * refreshes (spinner shown, listener called) when (up y - down y) * 0.5 exceeds 64dp, i.e. a drag of
 * more than 128dp.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private static final float DRAG_RATE = .5f;
    private static final int TRIGGER_DP = 64;

    /**
     * A plain ProgressBar that is only shown or hidden; the support library's version draws a
     * circle that follows the finger and animates in and out.
     */
    private final ProgressBar mSpinner;
    private final int mTouchSlop;
    private final float mTotalDragDistance;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialDownY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mTotalDragDistance = TRIGGER_DP * density;
        mSpinner = new ProgressBar(context);
        mSpinner.setIndeterminate(true);
        mSpinner.setVisibility(View.GONE);
        int size = (int) (40 * density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (16 * density);
        addView(mSpinner, lp);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Only the first color is used, as a fixed tint; the support library's version cycles the
     * spinner through all the given colors.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mSpinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Shows or hides the spinner only; the listener is not called. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mSpinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mSpinner) {
                return child;
            }
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View target = target();
        return target != null && target.canScrollVertically(-1);
    }

    private boolean canPull() {
        return isEnabled() && !mRefreshing && !canChildScrollUp();
    }

    /** Tracks a pull; returns whether a drag is under way. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mBeingDragged = false;
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point; the support library counts from the
                // down point plus the touch slop once a drag starts, so it needs a slightly longer
                // pull to refresh.
                float dy = ev.getY() - mInitialDownY;
                if (!mBeingDragged && dy > mTouchSlop) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    mSpinner.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if ((ev.getY() - mInitialDownY) * DRAG_RATE > mTotalDragDistance) {
                        setRefreshing(true);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setRefreshing(false);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    setRefreshing(false);
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            mBeingDragged = false;
            return false;
        }
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull() && !mBeingDragged) {
            return false;
        }
        track(ev);
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int spinner = indexOfChild(mSpinner);
        if (spinner < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return spinner;
        }
        return i >= spinner ? i + 1 : i;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
