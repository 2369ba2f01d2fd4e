/*
 * Stand-in for the OSET ad SDK's reward-video listener (com.kc.openset.OSETVideoListener), which
 * no registry serves; the methods the app implements.
 */
package com.kc.openset;

public interface OSETVideoListener {

    void onShow();

    void onClick();

    void onClose(String type);

    void onLoad();

    void onReward(String type);

    void onVideoEnd(String type);

    void onVideoStart();

    void onError(String code, String message);
}
