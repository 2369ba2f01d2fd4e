/*
 * Callbacks for page start and finish, a found m3u8 URL, a timeout, and a pause.
 */
package com.home.udianshijia.ui.home.client;

public interface IOnLoadWebDataListener {

    void onPageStart();

    void onPageFinished();

    void onM3u8(String url);

    void onTimeOutLoad(int model);

    void onPauseParamWeb();
}
