/*
 * Fills the episode list of a popup, highlighting the episode at the checked index with main_color
 * and a shown avi view and drawing the rest in title_1 with avi gone. setItemChecked changes which
 * index is highlighted and refreshes the list. Every channel type registered here uses the same
 * popup layout.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.enums.ChannelEnums;

import java.util.List;

public class PopupEpisodeAdapter extends BaseMultiItemQuickAdapter<ChannelEpisode, BaseViewHolder> {

    /**
     * Highlighted index; starts at 0, making the first entry selected by default.
     */
    private int mPosition = 0;

    /**
     * 处理最少集数
     */
    private int mLeastCount;

    public PopupEpisodeAdapter(List<ChannelEpisode> data) {
        super(data);
        addItemType(ChannelEnums.TV.type(), R.layout.item_popup_channel_eposide);
        addItemType(ChannelEnums.MOVIE.type(), R.layout.item_popup_channel_eposide);
        addItemType(ChannelEnums.VARIETY.type(), R.layout.item_popup_channel_eposide);
        addItemType(ChannelEnums.CARTOON.type(), R.layout.item_popup_channel_eposide);
        addItemType(ChannelEnums.KOREAN.type(), R.layout.item_popup_channel_eposide);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelEpisode item) {
        helper.setText(R.id.tv_episode, item.getTitle());

        // Identity comparison: the row is selected only when it is the very object at mPosition.
        if (getItem(mPosition) == item) {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.main_color));
            helper.setVisible(R.id.avi, true);
        } else {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.title_1));
            helper.setGone(R.id.avi, true);
        }
        // tv_yu is removed on every bind regardless of selection.
        helper.setGone(R.id.tv_yu, true);
    }

    /**
     * After storing the index, the full list is rebound so the previous highlight clears.
     */
    public void setItemChecked(int pos) {
        mPosition = pos;
        notifyDataSetChanged();
    }


    /**
     * Saved only; the list is not refreshed.
     */
    public void updateLeastCount(int leastCount) {
        mLeastCount = leastCount;
    }
}
