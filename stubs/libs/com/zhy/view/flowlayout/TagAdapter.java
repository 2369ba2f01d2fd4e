// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout), written from the app's callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one tag view per item of a list it keeps (not a copy), for a TagFlowLayout.
 * notifyDataChanged makes the layout build its tags again from the list as it is now.
 */
public abstract class TagAdapter<T> {

    private final List<T> mData;
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> data) {
        mData = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        mOnDataChanged = onDataChanged;
    }
}
