/*
 * Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base), which
 * no registry serves: a player's state and its media, played through GSYVideoManager's
 * android.media.MediaPlayer. The views live in GSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected float mSpeed = 1;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart;
    protected boolean mPauseBeforePrepared;
    protected VideoAllCallBack mVideoAllCallBack;
    /**
     * This player's video surface once it is available.
     */
    protected Surface mSurface;

    public GSYBaseVideoPlayer(Context context) {
        this(context, false);
    }

    /**
     * fullFlag: this is the fullscreen copy of a player.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        mContext = context;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    /**
     * Builds the views; runs inside the constructor.
     */
    protected abstract void init(Context context);

    /**
     * Moves to state and shows it.
     */
    protected abstract void setStateAndUi(int state);

    /**
     * Leaves fullscreen when called on the fullscreen copy.
     */
    public abstract void backFromFull();

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * Sets what startPlayLogic plays; media this player was playing is dropped. cacheWithPlay is
     * kept only: the stream is always read from url.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (isMediaHolder()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Prepares the url given to setUp; playback starts once it is prepared.
     */
    public void startPlayLogic() {
        takeMedia();
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle);
        }
        GSYVideoManager.instance().prepare(mUrl);
    }

    /**
     * Makes this player the one the shared media reports to and draws on.
     */
    protected void takeMedia() {
        GSYVideoManager.instance().setListener(this);
        GSYVideoManager.instance().setDisplay(mSurface);
    }

    protected boolean isMediaHolder() {
        return GSYVideoManager.instance().listener() == this;
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            manager.start();
            manager.setSpeed(mSpeed);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle);
        }
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Pauses playback; while preparing, playback is held paused once prepared.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start();
            GSYVideoManager.instance().setSpeed(mSpeed);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Position in ms that the next prepared media starts from.
     */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void seekTo(long position) {
        if (isInPlayingState()) {
            GSYVideoManager.instance().seekTo(position);
        }
    }

    /**
     * Sets the playback speed, applied at once while playing and whenever playback starts.
     */
    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    /**
     * Position in ms while playing or paused, otherwise 0.
     */
    public long getCurrentPositionWhenPlaying() {
        return isInPlayingState() ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    /**
     * Duration in ms of the prepared media this player holds, otherwise 0.
     */
    public long getDuration() {
        return isMediaHolder() ? GSYVideoManager.instance().getDuration() : 0;
    }

    protected boolean isInPlayingState() {
        return isMediaHolder() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START);
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /**
     * Releases the media if this player holds it and goes back to the normal state.
     */
    public void release() {
        if (isMediaHolder()) {
            GSYVideoManager.instance().releaseMediaPlayer();
            GSYVideoManager.instance().setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
