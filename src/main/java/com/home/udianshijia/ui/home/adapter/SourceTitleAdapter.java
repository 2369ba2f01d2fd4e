/*
 * Lists stream sources by title and colours the selected one main_color and every other one
 * title_1. The selection is a single index, mPosition, which starts at 0; setItemChecked moves it
 * and redraws all rows.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelStreamTitleBean;

import java.util.List;

public class SourceTitleAdapter extends BaseQuickAdapter<ChannelStreamTitleBean, BaseViewHolder> {

    private int mPosition = 0;

    public SourceTitleAdapter(List<ChannelStreamTitleBean> data) {
        super(R.layout.item_vip_url, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelStreamTitleBean item) {
        helper.setText(R.id.tv_vip, item.getTitle());
        // Compares object references, so a row is highlighted only when its bean is the very
        // object stored at mPosition.
        if (getItem(mPosition) == item) {
            helper.setTextColor(R.id.tv_vip, ContextCompat.getColor(getContext(), R.color.main_color));
        } else {
            helper.setTextColor(R.id.tv_vip, ContextCompat.getColor(getContext(), R.color.title_1));
        }
    }

    public void setItemChecked(int position) {
        mPosition = position;
        // A full refresh repaints both the previously selected row and the newly selected one.
        notifyDataSetChanged();
    }
}
