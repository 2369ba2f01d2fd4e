/*
 * Lists ChannelEpisode items for download selection with item_download_channel_eposide, showing
 * each title and a check mark when the item's own checked flag is set. The multi-item base class
 * picks a layout by each item's type, and the five channel types registered here all map to the
 * same layout.
 */
package com.home.udianshijia.ui.home.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.enums.ChannelEnums;

import java.util.List;

public class DownLoadEpisodeAdapter extends BaseMultiItemQuickAdapter<ChannelEpisode, BaseViewHolder> {

    private int mPosition = 0;
    private int mChannelType;
    private int mLeastCount;

    public DownLoadEpisodeAdapter(List<ChannelEpisode> list, int type) {
        super(list);
        this.mChannelType = type;
        // An item's type must be one of these five; the multi-item base class has no layout for
        // any other value and throws when asked to inflate it.
        addItemType(ChannelEnums.MOVIE.type(), R.layout.item_download_channel_eposide);
        addItemType(ChannelEnums.TV.type(), R.layout.item_download_channel_eposide);
        addItemType(ChannelEnums.VARIETY.type(), R.layout.item_download_channel_eposide);
        addItemType(ChannelEnums.CARTOON.type(), R.layout.item_download_channel_eposide);
        addItemType(ChannelEnums.KOREAN.type(), R.layout.item_download_channel_eposide);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelEpisode item) {
        helper.setText(R.id.tv_episode, item.getTitle());

        // The mark follows item.isChecked(), so it changes only when that flag changes and the row
        // is rebound. An unchecked row hides the mark with GONE rather than INVISIBLE.
        if(item.isChecked()){
            helper.setVisible(R.id.iv_selected, true);
        }else {
            helper.setGone(R.id.iv_selected, true);
        }

    }

    public void setItemChecked(int position){
        this.mPosition = position;
        notifyDataSetChanged();
    }

    public void updateLeastCount(int leastCount){
        this.mLeastCount = leastCount;
    }
}
