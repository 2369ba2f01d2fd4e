// Stand-in for FlowLayout's FlowLayout (com.zhy.view.flowlayout), written from the app's callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child (with its margins)
 * would pass the right padding. A row is as tall as its tallest child.
 */
public class FlowLayout extends ViewGroup {

    /** Each child's left and top, worked out in onMeasure and used in onLayout. */
    private int[] mPlaces = new int[0];

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int usedWidth = 0;
        mPlaces = new int[getChildCount() * 2];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int width = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            int height = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
            if (x + width > maxRight && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            mPlaces[i * 2] = x + lp.leftMargin;
            mPlaces[i * 2 + 1] = y + lp.topMargin;
            x += width;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, height);
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Rows are always packed from the left in this stub; the library's FlowLayout can
                // also centre them or align them right through its gravity attribute.
                int left = mPlaces[i * 2];
                int top = mPlaces[i * 2 + 1];
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
