/*
 * Plays one channel's episodes and keeps its watch history. onBindView reads the channel from the
 * arguments and wires the views; loadChannel then fetches the detail and onChannelLoaded fills the
 * episode row and starts playback, while loadRecommend pages in channels of the same type. Every
 * change of episode runs saveHistory before selectEpisode, whether it comes from the row, the
 * episode popup, a source change, the player's own listener or a return to the page, so the record
 * holds the episode being left. mEpisodePosition indexes mChannelEpisode, the episodes of the
 * source at mSourcePosition. Leaving the page saves and pauses; coming back resumes or replays.
 */
package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.net.bean.ChannelStreamTitleBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.bean.BannerHintBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.event.PlayEvent;
import com.home.udianshijia.ui.home.adapter.BannerHintAdapter;
import com.home.udianshijia.ui.home.adapter.PlayEpisodeAdapter;
import com.home.udianshijia.ui.home.adapter.RecommendAdapter;
import com.home.udianshijia.ui.player.view.UdianshijiaPlayer;
import com.home.udianshijia.ui.popup.ChannelEpisodePopup;
import com.home.udianshijia.ui.popup.ChannelInfoPopup;
import com.home.udianshijia.ui.popup.ChannelSourcePopup;
import com.home.udianshijia.utils.CommonConfig;
import com.kc.openset.OSETBanner;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The play page of one channel: the player, the episode row and popups, the source line, the
 * recommend list, favourite and push-more. The watch history is written when the user switches
 * episode or leaves the page. PlayFragment (the web-source page) reuses the protected parts.
 */
public class PlayV2Fragment extends ProxyFragment {

    /**
     * Recommendations fetched per page.
     */
    private static final int RECOMMEND_OFFSET = 12;

    @BindView(R.id.layout_scroll_bottom)
    NestedScrollView layout_scroll_bottom;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_video_count)
    TextView tv_video_count;
    @BindView(R.id.iv_enter)
    ImageView iv_enter;
    @BindView(R.id.layout_introduce)
    LinearLayoutCompat layout_introduce;
    @BindView(R.id.recyclerView_episode)
    RecyclerView recyclerView_episode;
    @BindView(R.id.layout_episode_selected)
    LinearLayoutCompat layout_episode_selected;
    @BindView(R.id.recyclerView_recommend)
    RecyclerView recyclerView_recommend;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_episode_line)
    TextView tv_episode_line;
    @BindView(R.id.videoPlayer)
    UdianshijiaPlayer mVideoPlayer;
    @BindView(R.id.layout_episode)
    LinearLayoutCompat layout_episode;
    @BindView(R.id.tv_push_more)
    TextView tv_push_more;
    @BindView(R.id.tv_channel_title)
    TextView tv_channel_title;
    @BindView(R.id.iv_favior)
    ImageView iv_favior;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.container_ad)
    FrameLayout container_ad;
    @BindView(R.id.banner_hint)
    Banner banner_hint;

    /**
     * Replaced by the fetched detail in onChannelLoaded; saveHistory writes its history fields.
     */
    protected ChannelBean mChannelBean;
    /**
     * Episodes of the selected source. showEpisodes reassigns it, so the adapter built in
     * initViews over the first, empty list gets each later list through setNewInstance.
     */
    protected List<ChannelEpisode> mChannelEpisode = new ArrayList<>();
    /**
     * Index into mChannelEpisode of the episode playing; only selectEpisode sets it.
     */
    protected int mEpisodePosition;
    /**
     * Index into the channel's sources. It stays 0 until switchSource, matching the first source
     * that onChannelLoaded shows.
     */
    protected int mSourcePosition;
    protected PlayEpisodeAdapter mPlayEpisodeAdapter;
    private RecommendAdapter mRecommendAdapter;
    private List<ChannelBean> mRecommendList = new ArrayList<>();
    /**
     * Last recommend page that returned channels; load-more asks for the one after it.
     */
    private int mRecommendPage = 1;

    public static PlayV2Fragment newInstance(ChannelBean channelBean) {
        // Channels marked as web URLs open in PlayFragment instead, returned under this type.
        if (channelBean.getIsWebUrl()) {
            return PlayFragment.newInstance(channelBean);
        }
        PlayV2Fragment playV2Fragment = new PlayV2Fragment();
        playV2Fragment.setArguments(channelArguments(channelBean));
        return playV2Fragment;
    }

    protected static Bundle channelArguments(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        // The key must match the one onBindView reads.
        bundle.putParcelable("channel", channelBean);
        return bundle;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_play;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Read before initViews, which uses the channel's title and type.
        mChannelBean = getArguments().getParcelable("channel");
        initViews();
        initHints();
        new OSETBanner().show(mActivity, "YOUR_BANNER_POS_ID", container_ad, null);
        // Both requests are asynchronous; the channel handed in fills the views until the detail
        // arrives.
        loadChannel();
        loadRecommend(1);
    }

    /**
     * Title, buttons, the episode row, the recommend grid and the player's episode callback.
     */
    protected void initViews() {
        tv_channel_title.setText(mChannelBean.getTitle());
        tv_title.setText(mChannelBean.getTitle());
        // The icon reflects the stored favourites, matched by channel id.
        showFavior(isFavior());
        iv_back.setOnClickListener(v -> pop());
        iv_enter.setOnClickListener(v -> showPopup(new ChannelInfoPopup(mActivity, mChannelBean)));
        layout_introduce.setOnClickListener(v -> showPopup(new ChannelInfoPopup(mActivity, mChannelBean)));
        iv_favior.setOnClickListener(v -> toggleFavior());
        tv_push_more.setOnClickListener(v -> pushMore());
        tv_episode_line.setOnClickListener(v -> showSourcePopup());
        iv_download.setOnClickListener(v -> start(DownLoadFragment.newInstance(mChannelBean)));
        layout_episode_selected.setOnClickListener(v -> showEpisodePopup());

        recyclerView_episode.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mPlayEpisodeAdapter = new PlayEpisodeAdapter(mChannelEpisode, mChannelBean.getChannelType());
        recyclerView_episode.setAdapter(mPlayEpisodeAdapter);
        // A tap in the row starts that episode from its beginning.
        mPlayEpisodeAdapter.setOnItemClickListener((adapter, view, position) -> playEpisode(position, 0));

        recyclerView_recommend.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecommendAdapter = new RecommendAdapter(mRecommendList, mChannelBean.getChannelType());
        recyclerView_recommend.setAdapter(mRecommendAdapter);
        // Opens a new play page for the tapped channel, so web channels take newInstance's
        // PlayFragment path.
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> start(PlayV2Fragment.newInstance(mRecommendList.get(position))));
        // Pull-down is off; the list only grows through load-more pages.
        smartRefreshLayout.setEnableRefresh(false);
        // Asks for the page after the last one that returned data, so a page that failed is asked
        // for again on the next load-more.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecommend(mRecommendPage + 1));

        // The player has already switched (next button) or is about to (its episode popup).
        mVideoPlayer.setOnVideoStreamListener(position -> {
            // Saved before selectEpisode, while mEpisodePosition still names the episode being
            // left.
            saveHistory();
            selectEpisode(position);
        });
    }

    protected void initHints() {
        List<BannerHintBean> hints = new ArrayList<>();
        hints.add(new BannerHintBean(getString(R.string.play_speed_hint), ContextCompat.getColor(mActivity, R.color.main_color)));
        hints.add(new BannerHintBean(getString(R.string.episode_line_hint), ContextCompat.getColor(mActivity, R.color.red)));
        banner_hint.addBannerLifecycleObserver(this).setAdapter(new BannerHintAdapter(hints)).setOrientation(Banner.VERTICAL);
    }

    /**
     * Fetches the channel's detail; the history fields of the channel handed in are kept.
     */
    protected void loadChannel() {
        // The id is narrowed to int for the request. On failure or empty data only a toast shows
        // and the page keeps the channel handed in.
        RemoteRepository.getInstance().getChannelByIdV2(bindToLifecycle(), (int) mChannelBean.getId(), new DataResult<>((result, state) -> {
            if (!state.isSuccess() || result.getData() == null) {
                ToastUtils.showShort(R.string.net_error);
                return;
            }
            // Round-trips the response through JSON to turn it into a ChannelBean.
            ChannelBean channel = GsonUtils.fromJson(GsonUtils.toJson(result.getData()), ChannelBean.class);
            // The history fields come from the channel handed in, so onChannelLoaded resumes from
            // them rather than from the response.
            channel.setHistoryEpisode(mChannelBean.getHistoryEpisode());
            channel.setHistoryEpisodeIntro(mChannelBean.getHistoryEpisodeIntro());
            channel.setHistoryPosition(mChannelBean.getHistoryPosition());
            channel.setHistoryDuration(mChannelBean.getHistoryDuration());
            onChannelLoaded(channel);
        }));
    }

    /**
     * Shows the detail and plays the first episode, or the watched one from the watched position
     * for a channel that has a watch history.
     */
    protected void onChannelLoaded(ChannelBean channel) {
        mChannelBean = channel;
        tv_channel_title.setText(channel.getTitle());
        tv_title.setText(channel.getTitle());
        List<ChannelStreamTitleBean> sources = channel.getSources();
        // A channel with no episode list of its own plays the first source's streams, the source
        // mSourcePosition starts at.
        if (channel.getEpisode() == null && sources != null && !sources.isEmpty()) {
            channel.setEpisode(sources.get(0).getStreams());
        }
        // The source label shows only when there is a source to choose.
        tv_episode_line.setVisibility(sources == null || sources.isEmpty() ? View.GONE : View.VISIBLE);
        if (sources != null && !sources.isEmpty()) {
            tv_episode_line.setText(sources.get(0).getTitle());
        }
        showEpisodes(channel.getEpisode() == null ? new ArrayList<>() : channel.getEpisode());
        // With no episodes the count reads zero, the row is hidden and the player is not started.
        if (mChannelEpisode.isEmpty()) {
            return;
        }
        // Resumes only if a duration was recorded and the episode still exists: a history at
        // episode 5 of a channel now having 3 episodes starts episode 0 from 0 ms.
        boolean watched = channel.getHistoryDuration() > 0 && channel.getHistoryEpisode() < mChannelEpisode.size();
        playEpisode(watched ? channel.getHistoryEpisode() : 0, watched ? channel.getHistoryPosition() : 0);
    }

    private void showEpisodes(List<ChannelEpisode> episodes) {
        // Also stored on the channel, so the player given mChannelBean below and the episode popup
        // see this source's list.
        mChannelEpisode = episodes;
        mChannelBean.setEpisode(episodes);
        tv_video_count.setText(getString(R.string.play_episode_count, episodes.size()));
        // The row shows only when there is more than one episode to choose.
        layout_episode.setVisibility(episodes.size() > 1 ? View.VISIBLE : View.GONE);
        mPlayEpisodeAdapter.setNewInstance(episodes);
        mVideoPlayer.updateChannelBean(mChannelBean);
    }

    /**
     * Plays the episode at position of the current source from seekTo (ms), after writing the
     * history of the one being left.
     */
    protected void playEpisode(int position, long seekTo) {
        // saveHistory runs while mEpisodePosition still names the old episode, and selectEpisode
        // must come before play, which titles from mEpisodePosition. position must be a valid
        // index into mChannelEpisode.
        saveHistory();
        selectEpisode(position);
        play(mChannelEpisode.get(position).getPlayUrl(), seekTo);
    }

    /**
     * Plays url as the selected episode from seekTo (ms).
     */
    protected void play(String url, long seekTo) {
        // Set before switchNextPlay so the new URL starts at seekTo; 0 starts from the beginning.
        mVideoPlayer.setSeekOnStart(seekTo);
        mVideoPlayer.switchNextPlay(url, true, getPlayTitle(mChannelEpisode.get(mEpisodePosition)));
    }

    /**
     * Marks the episode as the one playing, in the row and in the player's own buttons.
     */
    protected void selectEpisode(int position) {
        mEpisodePosition = position;
        mPlayEpisodeAdapter.setItemChecked(position);
        // Brings the checked item into view, since it may be off-screen in the horizontal row.
        recyclerView_episode.scrollToPosition(position);
        mVideoPlayer.updateEpisodePosition(position);
    }

    /**
     * "title  第N集" for TV and cartoon, "title  第N期" for variety, "title  episode" otherwise, as
     * the player titles its own switches.
     */
    protected String getPlayTitle(ChannelEpisode episode) {
        int type = mChannelBean.getChannelType();
        // unit stays null for other types, leaving the episode title as is. For example, a TV
        // channel "X" with episode "3" gives "X  第3集".
        String unit = type == ChannelEnums.VARIETY.type() ? "期" : type == ChannelEnums.TV.type() || type == ChannelEnums.CARTOON.type() ? "集" : null;
        return mChannelBean.getTitle() + "  " + (unit == null ? episode.getTitle() : "第" + episode.getTitle() + unit);
    }

    /**
     * Switches to the source at position and goes on with the same episode where it was.
     */
    protected void switchSource(int position) {
        // Read before showEpisodes and playEpisode change the media, so the new source carries on
        // from the same moment.
        long playedTo = mVideoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying();
        mSourcePosition = position;
        ChannelStreamTitleBean source = mChannelBean.getSources().get(position);
        tv_episode_line.setText(source.getTitle());
        showEpisodes(source.getStreams());
        if (!mChannelEpisode.isEmpty()) {
            // Clamped to the new list: at episode 7 with 5 episodes in the new source, episode 4
            // plays from playedTo. An empty source shows no episodes and plays nothing.
            playEpisode(Math.min(mEpisodePosition, mChannelEpisode.size() - 1), playedTo);
        }
    }

    /**
     * Writes the channel with the episode, position and duration played to the watch history;
     * nothing is written before a duration is known (the history lists divide by it).
     */
    protected void saveHistory() {
        // In fullscreen the media is held by the player's fullscreen copy.
        GSYVideoPlayer player = mVideoPlayer.getCurrentPlayer();
        long duration = player.getDuration();
        // Nothing is saved with no episodes, or before the playing episode has a known duration.
        if (mChannelEpisode.isEmpty() || duration <= 0) {
            return;
        }
        mChannelBean.setHistoryEpisode(mEpisodePosition);
        mChannelBean.setHistoryEpisodeIntro(mChannelEpisode.get(mEpisodePosition).getTitle());
        mChannelBean.setHistoryPosition(player.getCurrentPositionWhenPlaying());
        mChannelBean.setHistoryDuration(duration);
        // The whole bean goes to the store with its four history fields set.
        CommonConfig.setHistoryChannel(mChannelBean);
    }

    protected boolean isFavior() {
        // A linear scan by id, so a channel object from another list counts as the same favourite.
        for (ChannelBean channel : CommonConfig.getFaviorChannels()) {
            if (channel.getId() == mChannelBean.getId()) {
                return true;
            }
        }
        return false;
    }

    protected void toggleFavior() {
        // The new state is worked out from the store, not from the icon, so it stays right if the
        // list changed while the page was open.
        boolean favior = !isFavior();
        if (favior) {
            CommonConfig.setFaviorChannel(mChannelBean);
        } else {
            CommonConfig.removeFaviorChannel(mChannelBean);
        }
        ToastUtils.showShort(favior ? R.string.favior_success : R.string.favior_fail);
        showFavior(favior);
    }

    private void showFavior(boolean favior) {
        iv_favior.setImageResource(favior ? R.drawable.ic_faver : R.drawable.ic_faver_un);
    }

    protected void pushMore() {
        RemoteRepository.getInstance().addChannelPushMore(bindToLifecycle(), mChannelBean, new DataResult<>((result, state) -> {
            // Only the request's success is reported; the response body is not read.
            ToastUtils.showShort(state.isSuccess() ? R.string.push_more_hint : R.string.net_error);
        }));
    }

    protected void showEpisodePopup() {
        ChannelEpisodePopup popup = new ChannelEpisodePopup(mActivity, mChannelBean, mEpisodePosition);
        // A chosen episode plays from its start; playEpisode saves the current one first.
        popup.setSelectedEpisodeListener(position -> playEpisode(position, 0));
        showPopup(popup);
    }

    protected void showSourcePopup() {
        ChannelSourcePopup popup = new ChannelSourcePopup(mActivity, mChannelBean.getSources(), mSourcePosition);
        // A chosen source goes to switchSource, which keeps the episode and position.
        popup.setSelectedVideoVipListener(this::switchSource);
        showPopup(popup);
    }

    protected void showPopup(BasePopupView popup) {
        // Every popup on this page gets the same 300 ms animation, no drag-to-dismiss and the same
        // status-bar colour.
        new XPopup.Builder(getContext())
                .animationDuration(300)
                .enableDrag(false)
                .statusBarBgColor(ContextCompat.getColor(mActivity, R.color.gray_4))
                .asCustom(popup)
                .show();
    }

    /**
     * Channels of the same type by popularity, a page at a time (load-more).
     */
    protected void loadRecommend(int page) {
        RemoteRepository.getInstance().findChannelsByPopularityV2(bindToLifecycle(), mChannelBean.getChannelType(), page, RECOMMEND_OFFSET, new DataResult<>((result, state) -> {
            // Ends the load-more spinner before the checks, so it stops on every outcome.
            smartRefreshLayout.finishLoadMore(state.isSuccess());
            if (!state.isSuccess() || result.getData() == null) {
                return;
            }
            // The records become ChannelBeans through a JSON round-trip typed with a list
            // TypeToken.
            List<ChannelBean> channels = GsonUtils.fromJson(GsonUtils.toJson(result.getData().getRecords()), new TypeToken<List<ChannelBean>>() {
            }.getType());
            if (channels == null || channels.isEmpty()) {
                // An empty or missing page ends the list: load-more stays off for the rest of this
                // page's life.
                smartRefreshLayout.setEnableLoadMore(false);
                return;
            }
            // The counter only advances on data, so load-more after a failure retries the same
            // page.
            mRecommendPage = page;
            mRecommendAdapter.addData(channels);
        }));
    }

    /**
     * The speed chosen in the player's speed popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayEvent event) {
        // Only the visible play page takes the speed, so a play page left under another one keeps
        // its own. The message must be a Float for the cast to unbox.
        if ("play_speed".equals(event.getType()) && isSupportVisible()) {
            mVideoPlayer.getCurrentPlayer().setSpeed((float) event.getMessage());
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // In fullscreen, back first returns to the page's player and is consumed there.
        if (GSYVideoManager.backFromWindowFull(mActivity)) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Resumes what was paused on leaving; if a page started above played meanwhile, the media is
     * gone and the episode plays again from the position written on leaving.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        GSYVideoPlayer player = mVideoPlayer.getCurrentPlayer();
        // The manager still pointing at this player means its media survived and can simply
        // resume.
        if (GSYVideoManager.instance().listener() == player) {
            player.onVideoResume();
        } else if (player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PAUSE) {
            // Only a paused player is restarted; in any other state nothing is done.
            playEpisode(mEpisodePosition, mChannelBean.getHistoryPosition());
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Saved before the pause, so onSupportVisible can replay from this position.
        saveHistory();
        mVideoPlayer.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, so onPlayEvent only arrives between start and stop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Released before super, while the bound player view is still there.
        mVideoPlayer.getCurrentPlayer().release();
        super.onDestroyView();
    }
}
