/*
 * Shows the episodes of one channel so the user can pick one to download, and lets the user earn
 * extra downloads by watching a reward video. onBindView reads the ChannelBean from the arguments
 * and takes its first source as the default. It then fills a RecyclerView whose layout depends on
 * the channel type. Picking another source in ChannelSourcePopup replaces mChannelEpisode and the
 * adapter data together, so a clicked position indexes the list on screen. A click posts a
 * DownLoadEvent on EventBus, and the remaining download count is read from CommonConfig and raised
 * by the reward listener.
 */
package com.home.udianshijia.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.net.bean.ChannelStreamTitleBean;
import com.home.udianshijia.ui.bean.DownLoadBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.event.DownLoadEvent;
import com.home.udianshijia.ui.home.adapter.DownLoadEpisodeAdapter;
import com.home.udianshijia.ui.popup.ChannelSourcePopup;
import com.home.udianshijia.utils.BytesUtil;
import com.home.udianshijia.utils.CommonConfig;
import com.kc.openset.OSETBanner;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.ad.OSETRewardVideoCache;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoadFragment extends ProxyFragment {
    private static final String TAG = DownLoadFragment.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.layout_ad_play)
    LinearLayoutCompat layout_ad_play;

    @BindView(R.id.tv_episode_line)
    TextView tv_episode_line;

    @BindView(R.id.recyclerView_episode)
    RecyclerView recyclerView_episode;

    @BindView(R.id.layout_look)
    LinearLayoutCompat layout_look;

    @BindView(R.id.tv_disk)
    TextView tv_disk;

    @BindView(R.id.container_ad)
    FrameLayout container_ad;


    /**
     * Created once in onBindView; the source popup callback reuses it through setNewInstance
     * instead of building a new adapter.
     */
    private DownLoadEpisodeAdapter mDownLoadEpisodeAdapter;
    private ChannelBean mChannelBean;
    /**
     * Replaced in onBindView by the channel bean's own source list.
     */
    private List<ChannelStreamTitleBean> mSourceList = new ArrayList<>();
    /**
     * Episodes of the selected source; the item click handler indexes this list, so it must stay
     * the same list the adapter shows.
     */
    private List<ChannelEpisode> mChannelEpisode = new ArrayList<>();
    /**
     * Index into mSourceList of the current source, starting at 0, and handed to the popup each
     * time it opens.
     */
    private int mSourcePosition;

    @Override
    public Object setLayout() {
        return R.layout.fragment_download;
    }

    @Override
    public void onBindView(Bundle bundle, View view) {
        BarUtils.setStatusBarColor(mActivity, Color.WHITE);
        BarUtils.setStatusBarLightMode(mActivity, true);
        // The bean is stored under the "channel" key by newInstance; index 0 of its sources
        // supplies the default line title and episode list.
        mChannelBean = getArguments().getParcelable("channel");
        mSourceList = mChannelBean.getSources();
        tv_episode_line.setText(mSourceList.get(0).getTitle());
        mChannelEpisode = mSourceList.get(0).getStreams();

        // Starts loading a reward video through OSETRewardVideoCache.getInstance(), which
        // HomeFragment also configures and destroys; the ad is shown only when layout_ad_play is
        // clicked.
        OSETRewardVideoCache.getInstance().setContext(mActivity).setPosId("YOUR_REWARD_VIDEO_POS_ID").setUserId("UDIANSHIJIA").startLoad();

        // onSupportVisible writes this text again, so the count is re-read from CommonConfig each
        // time this page comes back into view.
        tv_count.setText(getString(R.string.play_download_count) + "： " + CommonConfig.getDownLoadCount());

        //返回键
        iv_back.setOnClickListener(v -> pop());
        //观看广告
        layout_ad_play.setOnClickListener(v -> {
            // The listener is set just before showing, so onReward below is the callback that
            // credits the extra downloads.
            OSETRewardVideoCache.getInstance().setOSETVideoListener(mOSETVideoListener).showAd(mActivity);
        });
        //剧集源
        tv_episode_line.setOnClickListener(v -> {
            //选择site
            if (mSourceList != null) {
                ChannelSourcePopup channelSourcePopup = new ChannelSourcePopup(mActivity, mSourceList, mSourcePosition);
                channelSourcePopup.setSelectedVideoVipListener(position -> {
                    mSourcePosition = position;
                    // The index, episode list, bean and adapter are updated in one step, so the
                    // line title, the visible rows and the click lookups all refer to the same
                    // source.
                    mChannelEpisode = mSourceList.get(position).getStreams();
                    mChannelBean.setEpisode(mChannelEpisode);
                    mDownLoadEpisodeAdapter.setNewInstance(mChannelEpisode);
                    tv_episode_line.setText(mSourceList.get(mSourcePosition).getTitle());
                });
                new XPopup.Builder(getContext())
                        .animationDuration(300)
                        .enableDrag(false)
                        .statusBarBgColor(ContextCompat.getColor(mActivity, R.color.gray_4))
                        .asCustom(channelSourcePopup).show();
            }
        });
        // MOVIE and VARIETY get a single-column vertical list; TV, CARTOON and any other type get
        // a 5-column grid. The same type is passed to the adapter.
        int channelType = mChannelBean.getChannelType();
        if (channelType == ChannelEnums.MOVIE.type()) {
            recyclerView_episode.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        } else if (channelType == ChannelEnums.TV.type()) {
            recyclerView_episode.setLayoutManager(new GridLayoutManager(mActivity, 5));
        } else if (channelType == ChannelEnums.VARIETY.type()) {
            recyclerView_episode.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        } else if (channelType == ChannelEnums.CARTOON.type()) {
            recyclerView_episode.setLayoutManager(new GridLayoutManager(mActivity, 5));
        } else {
            recyclerView_episode.setLayoutManager(new GridLayoutManager(mActivity, 5));
        }
        mDownLoadEpisodeAdapter = new DownLoadEpisodeAdapter(mChannelEpisode, channelType);
        recyclerView_episode.setAdapter(mDownLoadEpisodeAdapter);
        mDownLoadEpisodeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DownLoadBean downLoadBean = new DownLoadBean();
                // position comes from the adapter, whose data is mChannelEpisode, so this lookup
                // matches the tapped row; the event carries the episode with the channel title and
                // image under the type "start_url".
                downLoadBean.setChannelEpisode(mChannelEpisode.get(position));
                downLoadBean.setTitle(mChannelBean.getTitle());
                downLoadBean.setImageUrl(mChannelBean.getImageUrl());
                EventBus.getDefault().post(new DownLoadEvent("start_url", downLoadBean));
            }
        });
        layout_look.setOnClickListener(v -> start(DownLoadListFragment.newInstance()));
        // The size is in bytes and is converted with BytesUtil.formatSize before it is displayed.
        long freeSpace = SDCardUtils.getExternalAvailableSize();
        tv_disk.setText("剩余" + (BytesUtil.formatSize(freeSpace)) + "空间可用，");

        // Shows a banner inside container_ad, with no listener attached.
        new OSETBanner().show(mActivity, "YOUR_BANNER_POS_ID", container_ad, null);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restores the white status bar with dark icons that onSupportInvisible replaced.
        BarUtils.setStatusBarColor(mActivity, Color.WHITE);
        BarUtils.setStatusBarLightMode(mActivity, true);
        tv_count.setText(getString(R.string.play_download_count) + "： " + CommonConfig.getDownLoadCount());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaves a black status bar with light icons for whatever page covers this one.
        BarUtils.setStatusBarColor(mActivity, Color.BLACK);
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared reward video cache when this fragment goes away.
        OSETRewardVideoCache.getInstance().destroy();
    }

    /**
     * Callbacks for the reward video. onShow also makes the status bar visible on the top
     * activity, and only onReward changes stored state; the other callbacks just log.
     */
    private OSETVideoListener mOSETVideoListener = new OSETVideoListener() {
        @Override
        public void onShow() {
            //广告开始展示
            LogUtils.eTag(TAG, "onShow");
            BarUtils.setStatusBarVisibility(ActivityUtils.getTopActivity(), true);
        }

        @Override
        public void onClick() {
            //广告点击
            LogUtils.eTag(TAG, "onClick");
        }

        @Override
        public void onClose(String type) {
            //广告关闭
            LogUtils.eTag(TAG, "onClose");
        }

        @Override
        public void onLoad() {
            //广告加载成功
            LogUtils.eTag(TAG, "onLoad");
        }

        @Override
        public void onReward(String type) {
            //广告奖励有效
            LogUtils.eTag(TAG, "onReward");
            // Each valid reward adds 5 to the stored count, so 2 becomes 7; tv_count is not
            // rewritten here but on the next onBindView or onSupportVisible.
            CommonConfig.setDownLoadCount(CommonConfig.getDownLoadCount() + 5);
        }

        @Override
        public void onVideoEnd(String type) {
            //广告播放结束
            LogUtils.eTag(TAG, "onVideoEnd");
        }

        @Override
        public void onVideoStart() {
            //广告播放开始
            LogUtils.eTag(TAG, "onVideoStart");
        }

        @Override
        public void onError(String code, String message) {
            //广告错误
            LogUtils.eTag(TAG, "onError");
        }
    };

    /**
     * Stores the bean under "channel", the key onBindView reads back.
     */
    public static DownLoadFragment newInstance(ChannelBean channelBean) {
        DownLoadFragment downLoadFragment = new DownLoadFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channelBean);
        downLoadFragment.setArguments(bundle);
        return downLoadFragment;
    }
}
