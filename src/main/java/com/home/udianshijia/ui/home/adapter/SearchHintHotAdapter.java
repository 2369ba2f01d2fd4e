/*
 * Binds each hot-search hint row, showing a channel's title and its focus text as the subtitle.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;

import java.util.List;

public class SearchHintHotAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public SearchHintHotAdapter(List<ChannelBean> data) {
        super(R.layout.item_search_hint_hot, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getFocus());
    }
}
