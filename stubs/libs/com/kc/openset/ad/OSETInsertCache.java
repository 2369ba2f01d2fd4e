/*
 * Stand-in for the OSET ad SDK's interstitial cache (com.kc.openset.ad.OSETInsertCache), which no
 * registry serves. It loads and shows nothing.
 */
package com.kc.openset.ad;

import android.app.Activity;

public class OSETInsertCache {

    private static OSETInsertCache sInstance;

    public static synchronized OSETInsertCache getInstance() {
        if (sInstance == null) {
            sInstance = new OSETInsertCache();
        }
        return sInstance;
    }

    public OSETInsertCache setContext(Activity activity) {
        return this;
    }

    public OSETInsertCache setPosId(String posId) {
        return this;
    }

    public void startLoad() {
    }

    public void destroy() {
    }
}
