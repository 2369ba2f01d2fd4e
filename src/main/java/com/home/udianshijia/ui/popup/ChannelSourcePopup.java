/*
 * Bottom sheet listing the stream sources in a list of ChannelStreamTitleBean. The entry at the
 * given position is checked and scrolled into view when the sheet opens. A tap moves the check
 * mark. When a listener is set, the tap also reports the tapped index and closes the sheet.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelStreamTitleBean;
import com.home.udianshijia.ui.home.adapter.SourceTitleAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChannelSourcePopup extends BottomPopupView {

    private RecyclerView recyclerView_episode;

    private Context mContext;
    private SourceTitleAdapter mSourceTitleAdapter;
    private List<ChannelStreamTitleBean> mChannelStreamTitle;

    /**
     * Adapter index of the source that starts checked and is scrolled to in onCreate.
     */
    private int mPosition;

    public ChannelSourcePopup(Context context, List<ChannelStreamTitleBean> channelStreamTitleBeans, int position) {
        super(context);
        mContext = context;
        this.mChannelStreamTitle = channelStreamTitleBeans;
        this.mPosition = position;
    }

    private ISelectedVideoVipListener mSelectedVideoVipListener;


    public void setSelectedVideoVipListener(ISelectedVideoVipListener selectedVideoVipListener) {
        mSelectedVideoVipListener = selectedVideoVipListener;
    }

    /**
     * Receives the adapter position of the chosen source. ChannelVipPopup declares its own nested
     * interface with the same name, and the two are distinct types.
     */
    public interface ISelectedVideoVipListener {
        void onPosition(int position);
    }

    @Override
    protected int getMaxHeight() {
        // At most 45% of screen height, e.g. 900 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view -> dismiss());

        recyclerView_episode = findViewById(R.id.recyclerView_episode);
        mSourceTitleAdapter = new SourceTitleAdapter(mChannelStreamTitle);
        mSourceTitleAdapter.setItemChecked(mPosition);
        recyclerView_episode.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView_episode.setAdapter(mSourceTitleAdapter);
        // Animates to the preselected row once the layout manager and adapter are both in place.
        recyclerView_episode.smoothScrollToPosition(mPosition);
        mSourceTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSourceTitleAdapter.setItemChecked(position);
            // Without a listener the tap only moves the check mark and the sheet stays open; with
            // one, the index is reported before dismiss.
            if(mSelectedVideoVipListener!=null){
                mSelectedVideoVipListener.onPosition(position);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // The layout is shared with ChannelVipPopup, so it must keep both tv_cancel and
        // recyclerView_episode.
        return (R.layout.popup_channel_vip_url);
    }
}
