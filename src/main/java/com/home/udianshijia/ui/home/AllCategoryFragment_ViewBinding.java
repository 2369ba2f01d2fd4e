/*
 * Connects the fragment's annotated view fields to the views of its layout and releases them
 * again. The constructor looks up each of the nine views by id in source and stores it on the
 * target. unbind sets every field back to null and drops the target, after which a second unbind
 * throws.
 */
package com.home.udianshijia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.home.udianshijia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllCategoryFragment_ViewBinding implements Unbinder {
    private AllCategoryFragment target;

    /**
     * findRequiredViewAsType fails when the id is missing from source or the view is not of the
     * given class, so the layout must hold all nine ids with these types. The quoted field name
     * goes into that failure message.
     */
    public AllCategoryFragment_ViewBinding(AllCategoryFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout_rank = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_rank, "field 'smartRefreshLayout_rank'", SmartRefreshLayout.class);
        target.recyclerView_sort = Utils.findRequiredViewAsType(source, R.id.recyclerView_sort, "field 'recyclerView_sort'", RecyclerView.class);
        target.recyclerView_plot = Utils.findRequiredViewAsType(source, R.id.recyclerView_plot, "field 'recyclerView_plot'", RecyclerView.class);
        target.recyclerView_region = Utils.findRequiredViewAsType(source, R.id.recyclerView_region, "field 'recyclerView_region'", RecyclerView.class);
        target.recyclerView_year = Utils.findRequiredViewAsType(source, R.id.recyclerView_year, "field 'recyclerView_year'", RecyclerView.class);
        target.recyclerView_data = Utils.findRequiredViewAsType(source, R.id.recyclerView_data, "field 'recyclerView_data'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    }

    @Override
    public void unbind() {
        AllCategoryFragment target = this.target;
        // A null target means unbind already ran; target is cleared just below so that any later
        // call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout_rank = null;
        target.recyclerView_sort = null;
        target.recyclerView_plot = null;
        target.recyclerView_region = null;
        target.recyclerView_year = null;
        target.recyclerView_data = null;
        target.tv_title = null;
        target.iv_back = null;
        target.iv_search = null;
    }
}
