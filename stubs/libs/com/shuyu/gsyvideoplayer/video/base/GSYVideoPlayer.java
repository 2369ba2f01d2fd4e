/*
 * Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base), which no
 * registry serves: the player's views, found by the standard ids in the layout of getLayoutId(),
 * their controls, and fullscreen as a copy of the player laid over the activity's content.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.Locale;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    private static final int PROGRESS_INTERVAL = 500;

    protected View mStartButton;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;
    /**
     * On a normal player its fullscreen copy while that is shown; on the copy the normal player.
     */
    protected GSYVideoPlayer mFullPlayer;
    protected GSYVideoPlayer mNormalPlayer;
    private boolean mHideStatusBar;
    private boolean mTouchingProgress;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract int getLayoutId();

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    @Override
    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTitleTextView = findViewById(R.id.title);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLoadingProgressBar = findViewById(R.id.loading);
        mLockScreen = findViewById(R.id.lock_screen);

        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (isMediaHolder()) {
                    GSYVideoManager.instance().setDisplay(mSurface);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (isMediaHolder()) {
                    GSYVideoManager.instance().setDisplay(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewContainer.addView(textureView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // back and lock belong to fullscreen only
        setViewShowState(mBackButton, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen ? VISIBLE : GONE);
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());

        mStartButton.setOnClickListener(v -> clickStartIcon());
        mBackButton.setOnClickListener(v -> backFromFull());
        mLockScreen.setOnClickListener(v -> lockTouchLogic());
        // In this stub a tap on the video only shows or hides the controls; the library's player
        // also reads swipes on the video to seek and to change volume and brightness.
        mTextureViewContainer.setOnClickListener(v -> toggleWidgets());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromFull();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTouchingProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTouchingProgress = false;
                seekTo(getDuration() * seekBar.getProgress() / seekBar.getMax());
            }
        });
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mTitleTextView.setText(title);
        return super.setUp(url, cacheWithPlay, title);
    }

    /**
     * Playing pauses, paused resumes, and any other state but preparing plays from the start.
     */
    private void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && mUrl != null) {
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PREPAREING) {
            changeUiToPreparingShow();
        } else if (state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            changeUiToPlayingBufferingShow();
        } else {
            showLoading(false);
        }
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            post(mProgressTask);
        } else {
            updateProgress();
        }
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        showLoading(true);
    }

    protected void changeUiToPlayingBufferingShow() {
        showLoading(true);
    }

    private void showLoading(boolean loading) {
        setViewShowState(mLoadingProgressBar, loading ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, loading || mLockCurScreen ? INVISIBLE : VISIBLE);
    }

    /**
     * The start button is selected while playing (a selector image tells it apart).
     */
    protected void updateStartImage() {
        mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    private void updateProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        if (!mTouchingProgress) {
            mProgressBar.setProgress(duration > 0 ? (int) (position * mProgressBar.getMax() / duration) : 0);
        }
        mCurrentTimeTextView.setText(stringForTime(position));
        mTotalTimeTextView.setText(stringForTime(duration));
    }

    protected static String stringForTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mLockScreen, INVISIBLE);
        }
    }

    /**
     * A tap on the video shows the controls or hides them; while locked only the lock button.
     */
    private void toggleWidgets() {
        if (mLockCurScreen) {
            setViewShowState(mLockScreen, mLockScreen.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
        } else if (mTopContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mTopContainer, VISIBLE);
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
            if (mIfCurrentIsFullscreen) {
                setViewShowState(mLockScreen, VISIBLE);
            }
        }
    }

    /**
     * Locks or unlocks the controls: locked, they are hidden and taps show only the lock button.
     */
    protected void lockTouchLogic() {
        // The lock button keeps the same image here, while the library's player switches it
        // between a locked and an unlocked icon.
        mLockCurScreen = !mLockCurScreen;
        int controls = mLockCurScreen ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, controls);
        setViewShowState(mBottomContainer, controls);
        setViewShowState(mStartButton, controls);
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * The fullscreen copy while it is shown, otherwise this player.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    /**
     * Lays a new instance of this class (its (Context, Boolean) constructor) over the activity's
     * content; it takes over the media. statusBar: hide the status bar meanwhile. actionBar is
     * not acted on (the activities have none).
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a public (Context, Boolean) constructor", e);
        }
        full.mNormalPlayer = this;
        full.mHideStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        handOver(this, full);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle);
        }
        return full;
    }

    /**
     * On the fullscreen copy: removes it and hands the media back to the normal player.
     */
    @Override
    public void backFromFull() {
        if (mNormalPlayer == null) {
            return;
        }
        if (mHideStatusBar) {
            activityOf(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mNormalPlayer.resolveNormalVideoShow(this, (ViewGroup) getParent(), this);
    }

    /**
     * On the normal player, when leaving fullscreen: removes oldF from vp and takes over what
     * gsyVideoPlayer (the fullscreen copy) played.
     */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            handOver(gsyVideoPlayer, this);
        }
        mFullPlayer = null;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle);
        }
    }

    /**
     * Landscape shows the fullscreen copy, portrait leaves it.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFullPlayer == null && !mIfCurrentIsFullscreen) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (mFullPlayer != null) {
            mFullPlayer.backFromFull();
        }
    }

    private static void handOver(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mCache = from.mCache;
        to.mTitle = from.mTitle;
        to.mSpeed = from.mSpeed;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mPauseBeforePrepared = from.mPauseBeforePrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mTitleTextView.setText(from.mTitle);
        if (from.isMediaHolder()) {
            to.takeMedia();
        }
        from.removeCallbacks(from.mProgressTask);
        to.setStateAndUi(from.mCurrentState);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
