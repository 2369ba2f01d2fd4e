/*
 * Lists the episodes of the playing channel and marks the one at the checked index with main_color
 * text and a visible avi view, while the others get title_1 text with avi hidden. setItemChecked
 * changes the checked index and redraws every row. The five ChannelEnums types all map to one
 * episode layout.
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

public class PlayEpisodeAdapter extends BaseMultiItemQuickAdapter<ChannelEpisode, BaseViewHolder> {

    /**
     * Checked index, 0 by default, so the first episode starts highlighted.
     */
    private int mPosition = 0;
    private int mChannelType;

    /**
     * 处理最少集数
     */
    private int mLeastCount;

    public PlayEpisodeAdapter(List<ChannelEpisode> data, int channelType) {
        super(data);
        mChannelType = channelType;
        addItemType(ChannelEnums.MOVIE.type(), R.layout.item_channel_eposide);
        addItemType(ChannelEnums.TV.type(), R.layout.item_channel_eposide);
        addItemType(ChannelEnums.VARIETY.type(), R.layout.item_channel_eposide);
        addItemType(ChannelEnums.CARTOON.type(), R.layout.item_channel_eposide);
        addItemType(ChannelEnums.KOREAN.type(), R.layout.item_channel_eposide);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelEpisode item) {
        helper.setText(R.id.tv_episode, item.getTitle());
        // This is a reference check against getItem(mPosition): only that exact object is styled
        // as selected, not a copy with the same fields.
        if (getItem(mPosition) == item) {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.main_color));
            helper.setVisible(R.id.avi, true);
        } else {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.title_1));
            helper.setGone(R.id.avi, true);
        }
        // Hidden for every row, whichever branch ran.
        helper.setGone(R.id.tv_yu, true);

    }

    /**
     * notifyDataSetChanged rebinds all rows, so the old and the new selection both redraw with
     * their new colours.
     */
    public void setItemChecked(int pos) {
        mPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Stores the value without triggering a rebind.
     */
    public void updateLeastCount(int leastCount) {
        mLeastCount = leastCount;
    }
}
