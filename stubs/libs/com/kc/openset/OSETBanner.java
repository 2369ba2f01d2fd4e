/*
 * Stand-in for the OSET ad SDK's banner (com.kc.openset.OSETBanner), which no registry serves.
 * No ads are shown: the container given to show() stays as it is.
 */
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

public class OSETBanner {

    private static OSETBanner sInstance;

    public static synchronized OSETBanner getInstance() {
        if (sInstance == null) {
            sInstance = new OSETBanner();
        }
        return sInstance;
    }

    /**
     * Shows no banner; the app passes no listener.
     */
    public void show(Activity activity, String posId, ViewGroup container, Object listener) {
    }

    public void destroy() {
    }
}
