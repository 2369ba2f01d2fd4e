/*
 * Feeds a list of ChannelCategoryBean into rows that show each item's label, coloring the selected
 * row with main_color and every other row with title_1. The selection is a single position held in
 * the adapter; setItemChecked changes it and redraws all rows.
 */
package com.home.udianshijia.ui.rank.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelCategoryBean;

import java.util.List;

public class ChannelCategoryAdapter extends BaseQuickAdapter<ChannelCategoryBean, BaseViewHolder> {
    /**
     * Index of the selected row, starting at the first item.
     */
    private int mPosition = 0;
    public ChannelCategoryAdapter(List<ChannelCategoryBean> data) {
        super(R.layout.item_channel_category, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelCategoryBean item) {
        holder.setText(R.id.tv_category, item.getLabel());

        // Compares by object identity: a row is highlighted only when its bean is the same
        // instance as the one at mPosition. For example, after setItemChecked(2), only the third
        // row turns main_color.
        if (getItem(mPosition) == item ){
            holder.setTextColor(R.id.tv_category, ContextCompat.getColor(getContext(), R.color.main_color));
        }else{
            holder.setTextColor(R.id.tv_category, ContextCompat.getColor(getContext(), R.color.title_1));
        }
    }

    // 选择项
    public void setItemChecked(int position){
        mPosition = position;
        // Rebinds every row, not just the old and new selections, so both rows get their colors
        // updated.
        this.notifyDataSetChanged();
    }
}
