/*
 * Binds a home list that mixes channel-section rows with banner-ad rows, and picks each row's
 * layout by the item type registered in the constructor. Each content row holds a nested grid of
 * its channels that does not scroll. The row at layout position 0 uses a two-column ChannelAdapter
 * with the icon shown, and every later row uses a three-column KoreanChannelAdapter with the icon
 * removed. Tapping a channel in either grid has the shared SupportFragmentDelegate start a
 * PlayV2Fragment for that channel. Ad rows show an OSETBanner in their container each time they
 * are bound.
 */
package com.home.udianshijia.ui.home.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.ui.bean.HomeAdBean;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.kc.openset.OSETBanner;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragmentDelegate;

public class HomeTitleChannelAdapter extends BaseMultiItemQuickAdapter<HomeAdBean, BaseViewHolder> {

    private Activity mContext;
    private SupportFragmentDelegate mSupportFragmentDelegate;
    /**
     * Passed unchanged to each nested channel adapter as its type.
     */
    private int mChannelType;

    public HomeTitleChannelAdapter(Activity context, SupportFragmentDelegate supportFragmentDelegate, List<HomeAdBean> data, int channelType) {
        super(data);
        mContext = context;
        mChannelType = channelType;
        mSupportFragmentDelegate = supportFragmentDelegate;
        addItemType(HomeAdBean.CONTENT, R.layout.item_home_channel_title_channels);
        addItemType(HomeAdBean.AD_NATIVE, R.layout.item_container_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeAdBean item) {
        // Only CONTENT and AD_NATIVE are registered, so every non-content row reaching this point
        // takes the banner branch.
        if (item.getType() == HomeAdBean.CONTENT) {
            helper.setText(R.id.tv_title, item.getTitle());
            // This is the adapter layout position, so row 0 gets two columns and a visible icon,
            // while rows 1, 2 and onward get three columns with the icon gone.
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.iv_icon, true);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView_channel);
                ChannelAdapter adapter = new ChannelAdapter(item.getChannels(), mChannelType);
                // Vertical scrolling is turned off so the grid lays out all its cells inside the
                // row and the outer list does the scrolling; a fresh adapter and layout manager
                // are built on each bind.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // The position indexes item.getChannels(), the same list the nested adapter
                    // shows, so the tapped cell and the started channel always match.
                    mSupportFragmentDelegate.start(PlayV2Fragment.newInstance(item.getChannels().get(position)));
                });
            } else {
                helper.setGone(R.id.iv_icon, true);
                RecyclerView recyclerView = helper.getView(R.id.recyclerView_channel);
                KoreanChannelAdapter adapter = new KoreanChannelAdapter(item.getChannels(), mChannelType);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    mSupportFragmentDelegate.start(PlayV2Fragment.newInstance(item.getChannels().get(position)));
                });
            }
        } else {
            // A new banner is created on every bind of an ad row and shown in that row's
            // container_ad view, with null as the last argument.
            new OSETBanner().show(mContext, "YOUR_OSET_BANNER_AD_ID", helper.getView(R.id.container_ad), null);
        }

    }
}
