/*
 * Stand-in for the OSET ad SDK's video feed (com.kc.openset.OSETVideoContent), which no registry
 * serves. The feed it hands over is a plain empty fragment.
 */
package com.kc.openset;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kc.openset.listener.OSETVideoContentFragmentListener;

public class OSETVideoContent {

    private static OSETVideoContent sInstance;

    public static synchronized OSETVideoContent getInstance() {
        if (sInstance == null) {
            sInstance = new OSETVideoContent();
        }
        return sInstance;
    }

    /**
     * Hands the listener an empty androidx Fragment at once; no video in it ever starts.
     */
    public void showVideoContentForFragment(Activity activity, String posId, OSETVideoContentFragmentListener listener) {
        listener.loadSuccess(new Fragment());
    }

    public void destroy() {
    }
}
