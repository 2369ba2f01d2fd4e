/*
 * Connects the fragment's four annotated view fields to views in its layout and clears them again.
 * The constructor looks each one up by id in source and fails if one is missing or of the wrong
 * class. unbind nulls every field and the target, so a second unbind throws IllegalStateException.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelSortFragment_ViewBinding implements Unbinder {
    private ChannelSortFragment target;

    public ChannelSortFragment_ViewBinding(ChannelSortFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout_rank = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_rank, "field 'smartRefreshLayout_rank'", SmartRefreshLayout.class);
        target.recyclerView_sort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'recyclerView_sort'", RecyclerView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChannelSortFragment target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout_rank = null;
        target.recyclerView_sort = null;
        target.iv_back = null;
        target.iv_search = null;
    }
}
