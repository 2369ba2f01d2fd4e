/*
 * Stand-in for the OSET ad SDK's video-feed listener
 * (com.kc.openset.listener.OSETVideoContentFragmentListener), which no registry serves; the
 * methods the app implements.
 */
package com.kc.openset.listener;

import androidx.fragment.app.Fragment;

public interface OSETVideoContentFragmentListener {

    void onError(String code, String message);

    void loadSuccess(Fragment fragment);

    void startVideo(int position, boolean isContentVideo);

    void pauseVideo(int position, boolean isContentVideo);

    void resumeVideo(int position, boolean isContentVideo);

    void endVideo(int position, boolean isContentVideo);
}
