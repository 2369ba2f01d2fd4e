/*
 * Lists ChannelEpisode items as item_popup_channel_eposide cells and marks one position as the
 * current episode. setItemChecked stores that position and redraws every row. convert compares
 * each row's item with the item at the stored position, coloring the current one with main_color
 * and showing its avi view, and giving the rest title_1 with avi hidden.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelEpisode;

import java.util.List;

public class ChannelEpisodeAdapter extends BaseQuickAdapter<ChannelEpisode, BaseViewHolder> {

    private int mPosition = 0;
    private int mVideoCount;
    private int mLeastCount;
    private int mEpisodeCount;

    public ChannelEpisodeAdapter(List<ChannelEpisode> list) {
        super(R.layout.item_popup_channel_eposide, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelEpisode item) {
        helper.setText(R.id.tv_episode, ""+item.getTitle());

        // The comparison is by reference, so an equal but separate object elsewhere is not
        // highlighted. getItem(mPosition) runs on every bind, so mPosition must stay a valid index
        // into the data.
        if(getItem(mPosition) == item){
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.main_color));
            helper.setVisible(R.id.avi, true);
        }else {
            helper.setTextColor(R.id.tv_episode, ContextCompat.getColor(getContext(), R.color.title_1));
            helper.setGone(R.id.avi, true);
        }
        // tv_yu is hidden on every row, whatever its state.
        helper.setGone(R.id.tv_yu, true);

    }

    public void setItemChecked(int position){
        this.mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Only stores the three counts; no redraw is requested.
     */
    public void updateState(int videoCount, int leastCount, int episodeCount){
        this.mVideoCount = videoCount;
        this.mLeastCount = leastCount;
        this.mEpisodeCount = episodeCount;
    }
}
