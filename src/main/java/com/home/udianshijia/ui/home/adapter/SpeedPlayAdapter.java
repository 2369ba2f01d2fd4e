/*
 * Lists playback speeds and shows the line view only under the row whose speed equals the current
 * one, which starts at 1.0. updateSpeed changes it and rebinds every row.
 */
package com.home.udianshijia.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.ui.bean.SpeedPlayBean;

import java.util.List;

public class SpeedPlayAdapter extends BaseQuickAdapter<SpeedPlayBean, BaseViewHolder> {

    private float current = 1.0f;

    public SpeedPlayAdapter(List<SpeedPlayBean> data) {
        super(R.layout.item_speed_play, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeedPlayBean item) {
        helper.setText(R.id.tv_speed, item.getTitle());
        // Exact float equality: a bean's speed must be the same float value passed to updateSpeed,
        // e.g. 1.5f matches 1.5f.
        if (current == item.getSpeed()) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setGone(R.id.line, true);
        }
    }

    public void updateSpeed(float current) {
        this.current = current;
        notifyDataSetChanged();
    }
}
