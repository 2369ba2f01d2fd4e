/*
 * Bottom sheet listing VideoVipBean playback entries through VipUrlAdapter. The entry at the given
 * position is checked and scrolled into view when the sheet opens. A tap moves the check mark.
 * When ISelectedVideoVipListener is set, the tap also sends the tapped index to it and closes the
 * sheet.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.VideoVipBean;
import com.home.udianshijia.ui.home.adapter.VipUrlAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChannelVipPopup extends BottomPopupView {

    private RecyclerView recyclerView_episode;

    private Context mContext;
    private VipUrlAdapter mVipUrlAdapter;
    private List<VideoVipBean> mVideoVip;

    /**
     * Index checked and scrolled to when onCreate runs.
     */
    private int mPosition;

    public ChannelVipPopup(Context context, List<VideoVipBean> videoVipBeans,int position) {
        super(context);
        mContext = context;
        this.mVideoVip = videoVipBeans;
        this.mPosition = position;
    }

    private ISelectedVideoVipListener mSelectedVideoVipListener;


    public void setSelectedVideoVipListener(ISelectedVideoVipListener selectedVideoVipListener) {
        mSelectedVideoVipListener = selectedVideoVipListener;
    }

    /**
     * Receives the adapter position of the chosen entry; it is a separate type from the same-named
     * interface in ChannelSourcePopup.
     */
    public interface ISelectedVideoVipListener {
        void onPosition(int position);
    }

    @Override
    protected int getMaxHeight() {
        // Height limit of 45% of the screen, e.g. 900 px on a 2000 px screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view -> dismiss());

        recyclerView_episode = findViewById(R.id.recyclerView_episode);
        mVipUrlAdapter = new VipUrlAdapter(mVideoVip);
        mVipUrlAdapter.setItemChecked(mPosition);
        recyclerView_episode.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView_episode.setAdapter(mVipUrlAdapter);
        recyclerView_episode.smoothScrollToPosition(mPosition);
        mVipUrlAdapter.setOnItemClickListener((adapter, view, position) -> {
            mVipUrlAdapter.setItemChecked(position);
            // With no listener set, the sheet stays open and only the check mark moves.
            if(mSelectedVideoVipListener!=null){
                mSelectedVideoVipListener.onPosition(position);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Same layout as ChannelSourcePopup, read through the same view ids.
        return (R.layout.popup_channel_vip_url);
    }
}
