// Stand-in for the support library's RecyclerView: a plain vertical scrolling list whose children are the adapter's item views in order.
package com.dorvivia.game.rv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter position has a bound item view; {@code getChildAt(i)} is the view of position i.
 * Rows are rebuilt on setAdapter and on the adapter's notify calls, and again on the next main-looper
 * turn if the adapter's item count no longer matches the rows (items added without a notify).
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<Rect> mInsets = new ArrayList<>();
    private final State mState = new State();
    private boolean mSyncPosted;
    private int mContentHeight;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mPendingScroll = NO_POSITION;
    private float mLastY;
    private float mDownY;
    private final int mTouchSlop;

    /**
     * When the adapter's item count has changed without a notify call, the rows are rebuilt on the
     * next looper turn. The support library's RecyclerView shows no such change until the adapter
     * notifies it.
     */
    private final Runnable mSync = new Runnable() {
        @Override
        public void run() {
            mSyncPosted = false;
            if (mAdapter != null && mAdapter.getItemCount() != mHolders.size()) {
                rebuild(true);
            }
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setVerticalScrollBarEnabled(true);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        // A layout manager that is already attached to another list is accepted here without a
        // check, where the support library's RecyclerView throws IllegalArgumentException. Rows
        // are laid out even when no manager is set, unlike the library, which skips layout in that
        // case.
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null && !adapter.mRecyclerViews.contains(this)) {
            adapter.mRecyclerViews.add(this);
        }
        rebuild(false);
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** Scrolls so that the row of position becomes the top row (as far as the content allows). */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View child = getChildAt(position);
        if (child.getHeight() == 0 && child.getTop() == 0 && position > 0) {
            // Not laid out yet: scroll at the next layout (never, while the list is GONE).
            mPendingScroll = position;
            return;
        }
        Rect inset = position < mInsets.size() ? mInsets.get(position) : new Rect();
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Scrolling goes through View.scrollTo and getScrollY here. The support library's
        // RecyclerView ignores an absolute scrollTo, keeps getScrollY at 0 and moves its children
        // instead.
        scrollTo(0, child.getTop() - inset.top - lp.topMargin - getPaddingTop());
    }

    /** Adapter position of an item view of this list, or NO_POSITION. */
    @Deprecated
    public int getChildPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return NO_POSITION;
    }

    void dataSetChanged() {
        rebuild(true);
    }

    /** Makes one bound item view per adapter position, reusing holders of the same view type on a notify. */
    private void rebuild(boolean reuse) {
        // Every adapter position gets its own created and bound child, so getChildAt(i) is
        // position i even off screen. The support library's RecyclerView keeps children only for
        // the rows it lays out.
        ArrayList<ViewHolder> old = new ArrayList<>(mHolders);
        removeAllViews();
        mHolders.clear();
        SparseArray<ArrayDeque<ViewHolder>> scrap = new SparseArray<>();
        for (ViewHolder holder : old) {
            holder.mPosition = NO_POSITION;
            if (reuse) {
                ArrayDeque<ViewHolder> q = scrap.get(holder.mItemViewType);
                if (q == null) {
                    q = new ArrayDeque<>();
                    scrap.put(holder.mItemViewType, q);
                }
                q.add(holder);
            }
        }
        if (mAdapter != null) {
            int count = mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ArrayDeque<ViewHolder> q = scrap.get(type);
                ViewHolder holder = q != null ? q.poll() : null;
                if (holder == null) {
                    holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                }
                holder.mPosition = i;
                mHolders.add(holder);
                mAdapter.onBindViewHolder(holder, i);
                // A view that already has a parent is detached from it here. The support library's
                // RecyclerView throws IllegalStateException when a newly created holder's view is
                // already attached.
                if (holder.itemView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                }
                addView(holder.itemView);
            }
        }
        int max = Math.max(0, mContentHeight - getHeight());
        if (getScrollY() > max) {
            scrollTo(0, max);
        }
        requestLayout();
        invalidate();
        if (!mSyncPosted) {
            mSyncPosted = true;
            post(mSync);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        mInsets.clear();
        int height = getPaddingTop() + getPaddingBottom();
        int width = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect inset = new Rect();
            for (ItemDecoration decor : mDecorations) {
                Rect r = new Rect();
                decor.getItemOffsets(r, child, this, mState);
                inset.left += r.left;
                inset.top += r.top;
                inset.right += r.right;
                inset.bottom += r.bottom;
            }
            mInsets.add(inset);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int horizontal = getPaddingLeft() + getPaddingRight() + inset.left + inset.right
                    + lp.leftMargin + lp.rightMargin;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, horizontal, lp.width);
            int childHeightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height += child.getMeasuredHeight() + inset.top + inset.bottom + lp.topMargin + lp.bottomMargin;
            width = Math.max(width, child.getMeasuredWidth() + horizontal);
        }
        mContentHeight = height;
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Rect inset = i < mInsets.size() ? mInsets.get(i) : new Rect();
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + inset.left + lp.leftMargin;
            top += inset.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + inset.bottom + lp.bottomMargin;
        }
        int max = Math.max(0, mContentHeight - (b - t));
        if (getScrollY() > max) {
            scrollTo(0, max);
        }
        if (mPendingScroll != NO_POSITION) {
            int p = mPendingScroll;
            mPendingScroll = NO_POSITION;
            scrollToPosition(p);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Listeners hear onScrolled only when the scroll offset changes. The support library also
        // calls it with dx and dy of 0 after a layout changes the visible range.
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    private void scrollClamped(int dy) {
        int max = Math.max(0, mContentHeight - getHeight());
        int y = Math.max(0, Math.min(max, getScrollY() + dy));
        if (y != getScrollY()) {
            scrollTo(0, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return mScrollState == SCROLL_STATE_DRAGGING;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mLastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                return mScrollState == SCROLL_STATE_DRAGGING;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mLastY = ev.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollClamped((int) (mLastY - ev.getY()));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger goes straight to SCROLL_STATE_IDLE, with no fling and no
                // settling state, unlike the support library's RecyclerView.
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    /** Last position whose row shows (partly) in the visible area, or NO_POSITION. */
    int findLastVisibleItemPosition() {
        int top = getScrollY() + getPaddingTop();
        int bottom = getScrollY() + getHeight() - getPaddingBottom();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getTop() < bottom && child.getBottom() > top) {
                return getChildPosition(child);
            }
        }
        return NO_POSITION;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.dataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;
    }
}
