/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer.utils), which no
 * registry serves: turns the activity between portrait and landscape on request (no sensor); the
 * player follows in onConfigurationChanged.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        mActivity = activity;
    }

    /**
     * Portrait turns to landscape and landscape back to portrait.
     */
    public void resolveByClick() {
        mLand = !mLand;
        mActivity.setRequestedOrientation(mLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back to portrait if turned to landscape.
     */
    public void backToProtVideo() {
        if (mLand) {
            resolveByClick();
        }
    }

    /**
     * 1 when turned to landscape, otherwise 0.
     */
    public int getIsLand() {
        return mLand ? 1 : 0;
    }
}
