// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout), written from the app's callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tag views of a TagAdapter, one per item in order. A tap on
 * a tag is reported to the OnTagClickListener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setOnDataChanged(this::buildTags);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    private void buildTags() {
        removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = tagView(mAdapter, i);
            int position = i;
            tag.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
