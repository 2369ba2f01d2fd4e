/*
 * Extends the standard GSY video player with episode controls: a next-episode button, a playback
 * speed popup and an episode picker popup. The next button and the picker both play a new URL
 * through switchNextPlay. The episode list lives in mChannelBean and the current index in
 * mCurrentEpisodePosition. These must be set through updateChannelBean and updateEpisodePosition,
 * because the click handlers read them directly. On entering fullscreen, startWindowFullscreen
 * copies that state and the listener into the new fullscreen instance and shows the extra
 * controls; resolveNormalVideoShow copies it back on leaving and hides them again.
 */
package com.home.udianshijia.ui.player.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.client.IOnVideoStreamListener;
import com.home.udianshijia.ui.popup.LandEpisodePopup;
import com.home.udianshijia.ui.popup.SpeedPlayPopup;
import com.home.udianshijia.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class UdianshijiaPlayer extends StandardGSYVideoPlayer {

    /**
     * Minimum gap in milliseconds between two next-episode switches; a click within 5000 ms of the
     * last switch only shows a toast.
     */
    private static final long WAIT_TIME = 5000;

    private TextView mSpeedPlayButton;
    private TextView mLandEpisodeButton;
    private ImageView mNextButton;
    private ChannelBean mChannelBean;
    /**
     * Index into mChannelBean.getEpisode() of the episode now playing; it is shared with the
     * fullscreen copy of this player and with the episode popup.
     */
    private int mCurrentEpisodePosition;
    /**
     * Kept so that a configuration change can dismiss the popup and updateChannelBean can refresh
     * its data; it is handed between the normal and fullscreen instances.
     */
    private LandEpisodePopup mLandEpisodePopup;
    private IOnVideoStreamListener mOnVideoStreamListener;
    /**
     * Time of the last next-button switch, from System.currentTimeMillis; the starting value of 0
     * lets the first click through.
     */
    private long mLastSwitchTime = 0;

    public UdianshijiaPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public UdianshijiaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UdianshijiaPlayer(Context context) {
        super(context);
    }

    /**
     * Finds the extra control views in layout_video_view and wires their clicks; the handlers read
     * mChannelBean and mCurrentEpisodePosition at click time, not when they are registered.
     */
    @Override
    protected void init(Context context) {
        super.init(context);

        // The title stays hidden in the inline view; startWindowFullscreen makes it visible in the
        // fullscreen copy.
        mTitleTextView.setVisibility(INVISIBLE);
        // px2sp turns the pixel size of the sp_14 dimension back into sp, because
        // setTextSize(float) takes sp units.
        mTitleTextView.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.sp_14)));

        // 下一集
        mNextButton = findViewById(R.id.iv_switch_next);
        // 倍速
        mSpeedPlayButton = findViewById(R.id.tv_speed_play);
        // 选集
        mLandEpisodeButton = findViewById(R.id.tv_land_episode);

        mNextButton.setOnClickListener(view -> {
            // 防止频繁点击, 卡顿
            if (System.currentTimeMillis() - mLastSwitchTime > WAIT_TIME) {
                // Advances first, then hides the button once the new index is the last one. With
                // 10 episodes, moving to index 9 (size - 1) hides it, so it cannot be pressed
                // again at the end.
                mCurrentEpisodePosition += 1;
                if (mCurrentEpisodePosition >= mChannelBean.getEpisode().size() - 1) {
                    mNextButton.setVisibility(View.GONE);
                } else {
                    mNextButton.setVisibility(View.VISIBLE);
                }
                ChannelEpisode episode = mChannelBean.getEpisode().get(mCurrentEpisodePosition);
                // Builds the display title from the channel type and episode title, then restarts
                // playback on the episode URL with caching on.
                switchNextPlay(episode.getPlayUrl(), true, getPlayTitle(mChannelBean.getChannelType(), mChannelBean.getOrigin(), mChannelBean.getTitle(), episode.getTitle(), episode.getSubTitle(), episode.getSort()));
                // Stamped only after a switch, so the wait is measured from the last real switch,
                // not from the last rejected click.
                mLastSwitchTime = System.currentTimeMillis();

                // Lets the hosting screen keep its own episode index in step; the listener may be
                // null.
                if (mOnVideoStreamListener != null) {
                    mOnVideoStreamListener.onEpisode(mCurrentEpisodePosition);
                }
            }else {
                ToastUtils.showShort(R.string.switch_streams_faster);
            }
        });

        mSpeedPlayButton.setOnClickListener(view -> {
            // Hides the overlay controls so they are not left showing under the popup.
            hideAllWidget();

            // The popup opens on the current speed; its callback only stores the chosen value in
            // mSpeed, the base player's speed field.
            SpeedPlayPopup speedPlayPopup = new SpeedPlayPopup(getContext(), mSpeed);
            speedPlayPopup.setSpeedPlayListener(speed -> this.mSpeed = speed);
            new XPopup.Builder(getContext())
                    .animationDuration(300)
                    .enableDrag(false)
                    .dismissOnTouchOutside(true)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .statusBarBgColor(ContextCompat.getColor(getContext(), R.color.gray_4))
                    .asCustom(speedPlayPopup)
                    .show();
        });

        mLandEpisodeButton.setOnClickListener(view -> {
            hideAllWidget();
            // A new popup is built on each click with the current index and stored in
            // mLandEpisodePopup, so that later dismissal and data updates reach it.
            mLandEpisodePopup = new LandEpisodePopup(getContext(), mChannelBean, mCurrentEpisodePosition);
            mLandEpisodePopup.setLandEpisodeListener(position -> {
                // The index, the listener call and the next-button state are updated at once. The
                // switch itself runs 200 ms later on the UI thread and reads
                // mCurrentEpisodePosition again at that time.
                this.mCurrentEpisodePosition = position;
                if (mOnVideoStreamListener != null) {
                    mOnVideoStreamListener.onEpisode(position);
                }
                if (this.mCurrentEpisodePosition >= mChannelBean.getEpisode().size() - 1) {
                    mNextButton.setVisibility(View.GONE);
                } else {
                    mNextButton.setVisibility(View.VISIBLE);
                }
                ViewUtils.runOnUiThreadDelayed(() -> {
                    ChannelEpisode episode = mChannelBean.getEpisode().get(mCurrentEpisodePosition);
                    switchNextPlay(episode.getPlayUrl(), true, getPlayTitle(mChannelBean.getChannelType(), mChannelBean.getOrigin(), mChannelBean.getTitle(), episode.getTitle(), episode.getSubTitle(), episode.getSort()));
                }, 200);
            });
            new XPopup.Builder(getContext())
                    .animationDuration(300)
                    .enableDrag(false)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .statusBarBgColor(ContextCompat.getColor(getContext(), R.color.gray_4))
                    .asCustom(mLandEpisodePopup)
                    .show();
        });
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        // Only a UPlayView start button gets the animated play/pause state; any other view keeps
        // what the base class set.
        if (mStartButton instanceof UPlayView) {
            UPlayView playView = (UPlayView) mStartButton;
            playView.setDuration(500);
            // Only CURRENT_STATE_PLAYING selects play(); every other state ends in pause().
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                playView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                // 错误状态，播放状态是 pause
                playView.pause();
            } else {
                playView.pause();
            }
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Refreshes the next button after each stream is prepared, but only in fullscreen; the
        // inline instance keeps it hidden.
        if (isIfCurrentIsFullscreen()) {
            if (mCurrentEpisodePosition >= mChannelBean.getEpisode().size() - 1) {
                mNextButton.setVisibility(View.GONE);
            } else {
                mNextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds a separate player instance for fullscreen, and the cast expects it
        // to be of this class. The episode state and listener are copied over as references, so
        // the fullscreen controls act on the same channel.
        UdianshijiaPlayer udianshijiaPlayer = ((UdianshijiaPlayer) super.startWindowFullscreen(context, actionBar, statusBar));
        udianshijiaPlayer.mCurrentEpisodePosition = mCurrentEpisodePosition;
        udianshijiaPlayer.mChannelBean = mChannelBean;
        udianshijiaPlayer.mOnVideoStreamListener = mOnVideoStreamListener;

        // Episode controls appear only when there is more than one episode. The next button is
        // also limited to non-movie channels and is hidden at the last index, e.g. index 4 of 5
        // episodes.
        if (mChannelBean != null && mChannelBean.getEpisode().size() > 1) {
            if (mChannelBean.getChannelType() != ChannelEnums.MOVIE.type()) {
                if (mCurrentEpisodePosition >= mChannelBean.getEpisode().size() - 1) {
                    udianshijiaPlayer.mNextButton.setVisibility(View.GONE);
                } else {
                    udianshijiaPlayer.mNextButton.setVisibility(View.VISIBLE);
                }
            }
            udianshijiaPlayer.mLandEpisodeButton.setVisibility(View.VISIBLE);
        }
        udianshijiaPlayer.mLandEpisodePopup = mLandEpisodePopup;
        // The speed button, the visible 16 sp title and the 34 dp side padding apply in fullscreen
        // whatever the episode count; resolveNormalVideoShow undoes them.
        udianshijiaPlayer.mSpeedPlayButton.setVisibility(View.VISIBLE);
        udianshijiaPlayer.mTitleTextView.setVisibility(VISIBLE);
        udianshijiaPlayer.mTitleTextView.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.sp_16)));
        udianshijiaPlayer.mTopContainer.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_34), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dp_34), 0);
        udianshijiaPlayer.mBottomContainer.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dp_34), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dp_34), 0);
        return udianshijiaPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // gsyVideoPlayer is the fullscreen instance being left; when it is null, nothing is copied
        // back.
        if (gsyVideoPlayer != null) {
            UdianshijiaPlayer udianshijiaPlayer = (UdianshijiaPlayer) gsyVideoPlayer;
            // Copying the index back keeps an episode chosen in fullscreen after the return to the
            // inline view.
            this.mCurrentEpisodePosition = udianshijiaPlayer.mCurrentEpisodePosition;
            this.mChannelBean = udianshijiaPlayer.mChannelBean;
            this.mOnVideoStreamListener = udianshijiaPlayer.mOnVideoStreamListener;

            // Reverts every fullscreen-only change made in startWindowFullscreen: hides the extra
            // buttons and the title, restores 14 sp and removes the side padding.
            this.mNextButton.setVisibility(View.GONE);
            this.mSpeedPlayButton.setVisibility(View.GONE);
            this.mLandEpisodeButton.setVisibility(View.GONE);
            this.mTitleTextView.setVisibility(View.INVISIBLE);
            this.mTitleTextView.setTextSize(DensityUtil.px2sp(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.sp_14)));
            this.mTopContainer.setPadding(0, 0, 0, 0);
            this.mBottomContainer.setPadding(0, 0, 0, 0);
            this.mLandEpisodePopup = udianshijiaPlayer.mLandEpisodePopup;
        }
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        // Forces the start button visible in the preparing state, after the base class has set up
        // its UI.
        setViewShowState(mStartButton, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        // Same as the preparing state: the start button stays visible while buffering.
        setViewShowState(mStartButton, View.VISIBLE);
    }

    /**
     * setUp must come before startPlayLogic, because it records the URL and title that the start
     * then plays.
     */
    public void switchNextPlay(String url, boolean cacheWithPlay, String title) {
        setUp(url, cacheWithPlay, title);
        startPlayLogic();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_view;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_video_enlarge;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_shrink;
    }

    /**
     * Joins the title, two spaces and a suffix chosen by channel type. TV and cartoon give 第…集,
     * variety gives 第…期, and any other type just appends the episode title. For a TV channel
     * titled A with episode title 3, the result is "A  第3集".
     */
    private String getPlayTitle(int channelType, int origin, String title, String episodeTitle, String subTitle, int sort) {
        String newTitle = "";
        if (channelType == ChannelEnums.TV.type()) {
            newTitle = title + "  第" + episodeTitle + "集";
        }else if (channelType == ChannelEnums.VARIETY.type()) {
            newTitle = title + "  第" + episodeTitle + "期";

        }else if (channelType == ChannelEnums.CARTOON.type()) {
            newTitle = title + "  第" + episodeTitle + "集";
        }else {
            newTitle = title + "  " + episodeTitle;
        }
        return newTitle;
    }

    @Override
    protected void lockTouchLogic() {
        super.lockTouchLogic();
        // Sets the lock icon to match the mLockCurScreen state left by the base call.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.ic_lock_btn);
        } else {
            mLockScreen.setImageResource(R.drawable.ic_unlock_btn);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        super.onConfigurationChanged(activity, newConfig, orientationUtils);
        // On rotation the episode popup is closed; the next click on the episode button builds a
        // fresh one.
        if (mLandEpisodePopup != null) mLandEpisodePopup.dismiss();
    }

    /**
     * Sets the index only. The next button's visibility is refreshed later, by onPrepared in
     * fullscreen, by a switch or by entering fullscreen.
     */
    public void updateEpisodePosition(int currentEpisodePosition) {
        this.mCurrentEpisodePosition = currentEpisodePosition;
    }

    public void updateChannelBean(ChannelBean channelBean) {
        this
                .mChannelBean = channelBean;
        // A popup that was already built also gets the new channel, so its list matches the
        // player.
        if (mLandEpisodePopup != null) {
            mLandEpisodePopup.updateChannel(channelBean);
        }
    }

    public void setOnVideoStreamListener(IOnVideoStreamListener onVideoStreamListener) {
        this.mOnVideoStreamListener = onVideoStreamListener;
    }

}
