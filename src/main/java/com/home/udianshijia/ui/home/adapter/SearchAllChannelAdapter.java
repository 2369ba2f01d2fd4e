/*
 * Binds grouped search results, each group showing its title above a nested vertical list of at
 * most three channels. Tapping a channel starts a PlayV2Fragment for it through the shared
 * SupportFragmentDelegate. Tapping a group's enter area forwards to the listener set with
 * setOnEnterItemClickListener, passing the group's position plus one.
 */
package com.home.udianshijia.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.SearchChannelBean;
import com.home.udianshijia.ui.home.PlayV2Fragment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class SearchAllChannelAdapter extends BaseQuickAdapter<SearchChannelBean, BaseViewHolder> {

    private SupportFragmentDelegate mSupportFragmentDelegate;

    /**
     * Optional; while it is null, taps on a group's enter area do nothing.
     */
    private OnItemClickListener mOnEnterItemClickListener;

    public SearchAllChannelAdapter(List<SearchChannelBean> data, SupportFragmentDelegate supportFragmentDelegate) {
        super(R.layout.item_search_all_channel, data);
        mSupportFragmentDelegate = supportFragmentDelegate;
    }

    public void setOnEnterItemClickListener(OnItemClickListener onEnterItemClickListener) {
        mOnEnterItemClickListener = onEnterItemClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchChannelBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_channel);

        List<ChannelBean> channels = new ArrayList<>();
        // The group's count, not the list size, decides truncation: a count of 5 shows channels 0
        // to 2, while a count of 2 shows the whole list. subList returns a view backed by the
        // group's list.
        if (item.getCount() >= 3) {
            channels = item.getChannels().subList(0, 3);
        } else {
            channels = item.getChannels();
        }
        SearchChannelAdapter adapter = new SearchChannelAdapter(channels);
        // Vertical scrolling is turned off so the nested list sizes to its rows inside the outer
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        // The lambda needs an effectively final reference because channels is reassigned above;
        // the position indexes this shown list, the same one the nested adapter holds.
        List<ChannelBean> shownChannels = channels;
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            mSupportFragmentDelegate.start(PlayV2Fragment.newInstance(shownChannels.get(position)));
        });

        LinearLayoutCompat layoutEnter = helper.getView(R.id.layout_enter);
        layoutEnter.setOnClickListener(v -> {
            if (mOnEnterItemClickListener != null) {
                // The position is shifted by one, so the group at index 0 reports 1; the adapter
                // argument is null, so listeners must not rely on it.
                mOnEnterItemClickListener.onItemClick(null, layoutEnter, getItemPosition(item) + 1);
            }
        });
    }
}
