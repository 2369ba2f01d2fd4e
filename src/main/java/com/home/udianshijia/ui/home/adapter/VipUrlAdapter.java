/*
 * Lists VIP sources by title, colouring the selected one main_color and the others title_1.
 * Selection is one index, mPosition, starting at 0, and is changed only through setItemChecked,
 * which redraws every row.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.VideoVipBean;

import java.util.List;

public class VipUrlAdapter extends BaseQuickAdapter<VideoVipBean, BaseViewHolder> {

    private int mPosition = 0;

    public VipUrlAdapter(List<VideoVipBean> data) {
        super(R.layout.item_vip_url, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoVipBean item) {
        helper.setText(R.id.tv_vip, item.getTitle());
        // Reference comparison: a row is highlighted only when its bean is the same object that
        // sits at mPosition.
        if (getItem(mPosition) == item) {
            helper.setTextColor(R.id.tv_vip, ContextCompat.getColor(getContext(), R.color.main_color));
        } else {
            helper.setTextColor(R.id.tv_vip, ContextCompat.getColor(getContext(), R.color.title_1));
        }
    }

    /**
     * Does not check the range, so position must be a valid index when the rows are rebound.
     */
    public void setItemChecked(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
