package com.home.udianshijia.ui.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays items out in pages of rows x columns cells, each page the size of the RecyclerView's
 * content area. Within a page the cells fill row by row; the pages follow one another downwards
 * (VERTICAL) or to the right (HORIZONTAL). Scrolling stops on whole pages: a fling moves one page,
 * a drag settles on the nearest page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "PagerGridLayoutManager";
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private static boolean sDebug;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private boolean mHandlingSlidingConflicts;
    private RecyclerView mRecyclerView;
    /** Scroll offset along the paging axis, in pixels from the start of page 0. */
    private int mOffset;
    /** The page asked for by scrollToPagerIndex before the first layout, or -1. */
    private int mPendingPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
    }

    /** Logs each layout (page size and count) when on. */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * When on, the RecyclerView keeps the touch from its parents (a draggable popup, a pager) while
     * it can still scroll in the finger's direction.
     */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        mHandlingSlidingConflicts = enabled;
    }

    /** Moves straight to page pagerIndex, held to the pages there are. */
    public void scrollToPagerIndex(int pagerIndex) {
        if (getPageSize() <= 0) {
            mPendingPage = pagerIndex;
        } else {
            mOffset = clampPage(pagerIndex) * getPageSize();
        }
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (getPageSize() <= 0) {
                    return false;
                }
                int velocity = mOrientation == VERTICAL ? velocityY : velocityX;
                // Forwards to the page after the one the offset is in, backwards to the page the
                // offset is in (or the one before, when it is on a page start).
                int page = velocity > 0 ? mOffset / getPageSize() + 1 : (mOffset + getPageSize() - 1) / getPageSize() - 1;
                smoothScrollToPage(page);
                return true;
            }
        });
        if (mHandlingSlidingConflicts) {
            view.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                private float mLast;

                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    float now = mOrientation == VERTICAL ? e.getY() : e.getX();
                    ViewParent parent = rv.getParent();
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && now != mLast) {
                        int direction = now < mLast ? 1 : -1;
                        parent.requestDisallowInterceptTouchEvent(mOrientation == VERTICAL
                                ? rv.canScrollVertically(direction) : rv.canScrollHorizontally(direction));
                    }
                    mLast = now;
                    return false;
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.setOnFlingListener(null);
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || getPageSize() <= 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (mPendingPage >= 0) {
            mOffset = clampPage(mPendingPage) * getPageSize();
            mPendingPage = -1;
        }
        mOffset = Math.min(mOffset, (getPageCount() - 1) * getPageSize());
        if (sDebug) {
            Log.d(TAG, "layout: " + getItemCount() + " items, " + getPageCount() + " pages of " + mRows + "x"
                    + mColumns + ", page size " + getPageSize() + ", offset " + mOffset);
        }
        fill(recycler);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // A drag that ends between pages settles on the nearer one.
        if (state == RecyclerView.SCROLL_STATE_IDLE && getPageSize() > 0 && mOffset % getPageSize() != 0) {
            smoothScrollToPage((mOffset + getPageSize() / 2) / getPageSize());
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    // Offset, extent and range back RecyclerView.canScrollVertically/Horizontally.
    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return mOffset;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return getPageSize();
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return getItemCount() == 0 ? 0 : getPageCount() * getPageSize();
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return computeVerticalScrollOffset(state);
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return computeVerticalScrollExtent(state);
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        return computeVerticalScrollRange(state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(mOffset + delta, (getPageCount() - 1) * getPageSize()));
        int consumed = target - mOffset;
        mOffset = target;
        fill(recycler);
        return consumed;
    }

    private void smoothScrollToPage(int page) {
        if (mRecyclerView == null || getPageSize() <= 0) {
            return;
        }
        int distance = clampPage(page) * getPageSize() - mOffset;
        if (distance != 0) {
            if (mOrientation == VERTICAL) {
                mRecyclerView.smoothScrollBy(0, distance);
            } else {
                mRecyclerView.smoothScrollBy(distance, 0);
            }
        }
    }

    /**
     * Lays out the items of the (at most two) pages in view at the current offset and recycles
     * the rest.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int cellWidth = width / mColumns;
        int cellHeight = height / mRows;
        int perPage = mRows * mColumns;
        int firstPage = mOffset / getPageSize();
        int end = Math.min(getItemCount(), (firstPage + 2) * perPage);
        Rect insets = new Rect();
        for (int i = firstPage * perPage; i < end; i++) {
            int page = i / perPage;
            int row = i % perPage / mColumns;
            int column = i % mColumns;
            int shift = page * getPageSize() - mOffset;
            int left = getPaddingLeft() + column * cellWidth + (mOrientation == HORIZONTAL ? shift : 0);
            int top = getPaddingTop() + row * cellHeight + (mOrientation == VERTICAL ? shift : 0);
            if (shift >= getPageSize()) {
                break;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            calculateItemDecorationsForChild(child, insets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            child.measure(
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - insets.left - insets.right
                            - lp.leftMargin - lp.rightMargin), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight - insets.top - insets.bottom
                            - lp.topMargin - lp.bottomMargin), View.MeasureSpec.EXACTLY));
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int getPageSize() {
        return mOrientation == VERTICAL ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageCount() {
        int perPage = mRows * mColumns;
        return Math.max(1, (getItemCount() + perPage - 1) / perPage);
    }

    private int clampPage(int page) {
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }
}
