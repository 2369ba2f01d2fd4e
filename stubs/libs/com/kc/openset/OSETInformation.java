/*
 * Stand-in for the OSET ad SDK's feed ads (com.kc.openset.OSETInformation), which no registry
 * serves. There are no ads: every request reports an error to its listener.
 */
package com.kc.openset;

import android.app.Activity;

public class OSETInformation {

    private static OSETInformation sInstance;

    public static synchronized OSETInformation getInstance() {
        if (sInstance == null) {
            sInstance = new OSETInformation();
        }
        return sInstance;
    }

    /**
     * Reports at once through onError that no ad is available for posId.
     */
    public void show(Activity activity, int width, int height, String posId, int count, OSETInformationListener listener) {
        listener.onError("no_ad", "no ad for " + posId);
    }

    public void destroy() {
    }
}
