/*
 * The "my" tab inside a bottom-navigation container. It copies a share text to the clipboard and
 * opens the history, favorite, vault and settings screens. It also shows a horizontal strip of
 * recently watched channels. Each sub-screen, including the player for a tapped history item, is
 * started through the parent fragment's support delegate rather than this fragment's own. The
 * history strip is filled from CommonConfig in initData and refilled whenever a HistoryEvent of
 * type UPDATED_CHANNELS arrives while the fragment is started.
 */
package com.home.udianshijia.ui.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.bottom.BottomItemFragment;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.event.HistoryEvent;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.user.adapter.UserHistoryAdapter;
import com.home.udianshijia.utils.CommonConfig;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 描述 我的
 */
public class UserFragment extends BottomItemFragment {

    @BindView(R.id.iv_share)
    RoundedImageView iv_share;

    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerView_history;
    @BindView(R.id.layout_history_more)
    LinearLayoutCompat layout_history_more;
    @BindView(R.id.layout_favorite)
    LinearLayoutCompat layout_favorite;
    @BindView(R.id.layout_vault)
    LinearLayoutCompat layout_vault;
    @BindView(R.id.layout_setting)
    ConstraintLayout layout_setting;


    /**
     * Positions from strip clicks index into this list, so it is always handed to the adapter
     * whenever it is replaced.
     */
    private List<ChannelBean> mHistoryChannels = new ArrayList<>();
    private UserHistoryAdapter mUserHistoryAdapter;

    private ClipboardManager mClipboardManager;
    @Override
    public Object setLayout() {
        return R.layout.fragment_user;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mClipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is built once with a null label and reused for every share tap.
        ClipData clipData = ClipData.newPlainText(null,getString(R.string.share_app_content));
        iv_share.setOnClickListener(view -> {
            ToastUtils.showLong(R.string.share_hint);
            mClipboardManager.setPrimaryClip(clipData);
        });

        layout_history_more.setOnClickListener(view -> {
            // Starting through the parent's delegate places the new screen on the parent's stack,
            // not inside this tab.
            getParentFragments().getSupportDelegate().start(HistoryChannelFragment.newInstance());
        });

        layout_favorite.setOnClickListener(view -> {
            getParentFragments().getSupportDelegate().start(FavoriteChannelFragment.newInstance());
        });

        layout_vault.setOnClickListener(view -> {
            // The vault screen is always opened with the ALL channel type from this tab.
            getParentFragments().getSupportDelegate().start(VaultFragment.newInstance(ChannelEnums.ALL.type()));
        });

        layout_setting.setOnClickListener(view -> {
            getParentFragments().getSupportDelegate().start(SettingFragment.newInstance());
        });


        // The adapter starts with the initial empty list; initData and onMessageEvent replace its
        // data later.
        mUserHistoryAdapter = new UserHistoryAdapter(mHistoryChannels);
        recyclerView_history.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        recyclerView_history.setAdapter(mUserHistoryAdapter);
        mUserHistoryAdapter.setOnItemClickListener((adapter,itemView,position)->{
            getParentFragments().getSupportDelegate().start(PlayV2Fragment.newInstance(mHistoryChannels.get(position)));
        });
    }

    /**
     * Uses recyclerView_history and mUserHistoryAdapter, so it requires onBindView to have run
     * first.
     */
    @Override
    protected void initData() {
        mHistoryChannels = CommonConfig.getHistoryChannels();
        // An empty history simply hides the strip; this tab has no empty placeholder.
        if (mHistoryChannels.size()==0){
            recyclerView_history.setVisibility(View.GONE);
        }else {
            recyclerView_history.setVisibility(View.VISIBLE);
        }
        mUserHistoryAdapter.setNewInstance(mHistoryChannels);
        mUserHistoryAdapter.notifyDataSetChanged();
    }


    /**
     * Repeats initData's reload on the main thread for UPDATED_CHANNELS events; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HistoryEvent messageEvent){
        String type = messageEvent.getType();
        switch (type){
            case CommonConfig.UPDATED_CHANNELS:
                mHistoryChannels = CommonConfig.getHistoryChannels();
                if (mHistoryChannels.size()==0){
                    recyclerView_history.setVisibility(View.GONE);
                }else {
                    recyclerView_history.setVisibility(View.VISIBLE);
                }
                mUserHistoryAdapter.setNewInstance(mHistoryChannels);
                mUserHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the strip is refreshed by events only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplies the light status bar each time this tab becomes visible.
        BarUtils.setStatusBarLightMode(mActivity,true);
    }


    public static UserFragment newInstance(){
        return new UserFragment();
    }
}
