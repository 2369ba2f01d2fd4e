/*
 * Renders an episode picker in which the entry at the checked index is drawn in main_color with
 * the avi view shown, and every other entry is white with avi hidden. setItemChecked moves that
 * highlight and rebinds the whole list. All five ChannelEnums types map to the same layout, so
 * episodes look alike whatever their channel type.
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

public class LandEpisodeAdapter extends BaseMultiItemQuickAdapter<ChannelEpisode, BaseViewHolder> {

    /**
     * Index of the highlighted episode; it starts at 0, so the first entry is highlighted until
     * setItemChecked is called.
     */
    private int mPosition = 0;
    private int mChannelType;

    /**
     * 处理最少集数
     */
    private int mLeastCount;

    public LandEpisodeAdapter(List<ChannelEpisode> data) {
        super(data);
        addItemType(ChannelEnums.TV.type(), R.layout.item_land_channel_eposide);
        addItemType(ChannelEnums.MOVIE.type(), R.layout.item_land_channel_eposide);
        addItemType(ChannelEnums.VARIETY.type(), R.layout.item_land_channel_eposide);
        addItemType(ChannelEnums.CARTOON.type(), R.layout.item_land_channel_eposide);
        addItemType(ChannelEnums.KOREAN.type(), R.layout.item_land_channel_eposide);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelEpisode item) {
        // Appending "" turns the title into a String, so a null title is shown as the text "null".
        helper.setText(R.id.tv_episode, item.getTitle() + "");
        // This compares by reference with the item at mPosition, so an equal but distinct episode
        // object elsewhere in the list is not highlighted.
        if (getItem(mPosition) == item) {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.main_color));
            helper.setVisible(R.id.avi, true);
            helper.setGone(R.id.tv_param, true);
        } else {
            helper.setGone(R.id.avi, true);
            // tv_param is hidden in both branches, and tv_yu is hidden right after, so neither
            // view ever shows in this adapter.
            helper.setGone(R.id.tv_param, true);

            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.white));
        }
        helper.setGone(R.id.tv_yu, true);
    }

    public void setItemChecked(int pos) {
        mPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * Only stores the count; nothing is rebound.
     */
    public void updateLeastCount(int leastCount) {
        mLeastCount = leastCount;
    }
}
