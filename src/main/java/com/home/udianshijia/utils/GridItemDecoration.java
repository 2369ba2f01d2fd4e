package com.home.udianshijia.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of a vertical GridLayoutManager grid, painted in colours: dividerColor between cells, and
 * when turned on, gaps of the same size along the outer edges in their own colours. The gap share
 * of each column is kept equal, so all columns stay equally wide.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private int mDividerColor;
    private boolean mFirstColBefore, mFirstRowBefore, mLastRowAfter, mLastColAfter;
    private int mFirstColColor, mFirstRowColor, mLastRowColor, mLastColColor;
    /** Height of the gaps between rows, width of the gaps between columns. */
    private int mRowGap, mColGap;
    private final Paint mPaint = new Paint();

    /**
     * @param orientation the grid's orientation; only RecyclerView.VERTICAL (1) is laid out
     */
    public GridItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public GridItemDecoration dividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    public GridItemDecoration drawFirstColBefore(boolean draw, int color) {
        mFirstColBefore = draw;
        mFirstColColor = color;
        return this;
    }

    public GridItemDecoration drawFirstRowBefore(boolean draw, int color) {
        mFirstRowBefore = draw;
        mFirstRowColor = color;
        return this;
    }

    public GridItemDecoration drawLastRowAfter(boolean draw, int color) {
        mLastRowAfter = draw;
        mLastRowColor = color;
        return this;
    }

    public GridItemDecoration drawLastColAfter(boolean draw, int color) {
        mLastColAfter = draw;
        mLastColColor = color;
        return this;
    }

    /**
     * @param horizontal height of the horizontal gaps (between rows)
     * @param vertical   width of the vertical gaps (between columns)
     */
    public GridItemDecoration dividerHeight(int horizontal, int vertical) {
        mRowGap = horizontal;
        mColGap = vertical;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        cell(outRect, null, parent.getChildAdapterPosition(view), parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect gap = new Rect();
        int[] colors = new int[4];
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            cell(gap, colors, parent.getChildAdapterPosition(child), parent, state);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            fill(c, l - gap.left, t - gap.top, l, b + gap.bottom, colors[0]);
            fill(c, l, t - gap.top, r, t, colors[1]);
            fill(c, r, t - gap.top, r + gap.right, b + gap.bottom, colors[2]);
            fill(c, l, b, r, b + gap.bottom, colors[3]);
        }
    }

    /**
     * The gaps around one cell and, when colors is given, their colours (left, top, right, bottom).
     */
    private void cell(Rect gap, int[] colors, int position, RecyclerView parent, RecyclerView.State state) {
        gap.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION || mOrientation != RecyclerView.VERTICAL
                || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spans = manager.getSpanCount();
        int col = lookup.getSpanIndex(position, spans);
        int lastCol = col + lookup.getSpanSize(position) - 1;
        int row = lookup.getSpanGroupIndex(position, spans);
        boolean lastRow = row == lookup.getSpanGroupIndex(state.getItemCount() - 1, spans);
        // The row's gaps are shared out equally; cell col starts before + col * gap - col * share
        // into the row's gap space.
        int before = mFirstColBefore ? mColGap : 0;
        int share = (before + (spans - 1) * mColGap + (mLastColAfter ? mColGap : 0)) / spans;
        gap.left = before + col * mColGap - col * share;
        gap.right = share - (before + lastCol * mColGap - lastCol * share);
        gap.top = row == 0 && mFirstRowBefore ? mRowGap : 0;
        gap.bottom = !lastRow || mLastRowAfter ? mRowGap : 0;
        if (colors != null) {
            colors[0] = col == 0 ? mFirstColColor : mDividerColor;
            colors[1] = mFirstRowColor;
            colors[2] = lastCol == spans - 1 ? mLastColColor : mDividerColor;
            colors[3] = lastRow ? mLastRowColor : mDividerColor;
        }
    }

    private void fill(Canvas c, int left, int top, int right, int bottom, int color) {
        if (right > left && bottom > top) {
            mPaint.setColor(color);
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
