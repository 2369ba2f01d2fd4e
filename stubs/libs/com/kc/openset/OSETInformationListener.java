/*
 * Stand-in for the OSET ad SDK's feed-ad listener (com.kc.openset.OSETInformationListener), which
 * no registry serves; the methods the app implements.
 */
package com.kc.openset;

import android.view.View;

import java.util.List;

public interface OSETInformationListener {

    void onShow(View adView);

    void onError(String code, String message);

    void onClick(View adView);

    void onClose(View adView);

    void loadSuccess(List<View> views);

    void onRenderSuess(View view);

    void onRenderFail(View view);

    void onVideoPlayError(View adView, String code, String message);
}
