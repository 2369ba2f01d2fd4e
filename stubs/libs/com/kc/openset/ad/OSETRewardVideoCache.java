/*
 * Stand-in for the OSET ad SDK's reward-video cache (com.kc.openset.ad.OSETRewardVideoCache),
 * which no registry serves. No video plays: showAd reports a video shown, watched to its end and
 * rewarded, then closed, so that the app's own reward handling runs.
 */
package com.kc.openset.ad;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;

public class OSETRewardVideoCache {

    private static OSETRewardVideoCache sInstance;

    private String mPosId;
    private OSETVideoListener mListener;

    public static synchronized OSETRewardVideoCache getInstance() {
        if (sInstance == null) {
            sInstance = new OSETRewardVideoCache();
        }
        return sInstance;
    }

    public OSETRewardVideoCache setContext(Activity activity) {
        return this;
    }

    public OSETRewardVideoCache setVerify(boolean verify) {
        return this;
    }

    public OSETRewardVideoCache setServiceReward(boolean serviceReward) {
        return this;
    }

    public OSETRewardVideoCache setPosId(String posId) {
        mPosId = posId;
        return this;
    }

    public OSETRewardVideoCache setUserId(String userId) {
        return this;
    }

    public void startLoad() {
    }

    public OSETRewardVideoCache setOSETVideoListener(OSETVideoListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Reports, in order, onShow, onVideoStart, onVideoEnd, onReward and onClose; the type passed
     * is the position id.
     */
    public void showAd(Activity activity) {
        if (mListener == null) {
            return;
        }
        mListener.onShow();
        mListener.onVideoStart();
        mListener.onVideoEnd(mPosId);
        mListener.onReward(mPosId);
        mListener.onClose(mPosId);
    }

    public void destroy() {
        mListener = null;
    }
}
