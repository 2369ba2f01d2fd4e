/*
 * Watches a WebView's page loads and, in m3u8 mode, scans each outgoing request for an m3u8 URL.
 * onPageStarted resets the per-page flags and starts a 15-second timeout that reports
 * onTimeOutLoad with the current mode. In m3u8 mode, every request is checked on a thread pool;
 * the first match stops further scanning, cancels the timeout on the UI thread and reports onM3u8
 * once. In iframe mode, page finish is reported instead. Call startLoadWeb before loading;
 * onPauseParamWeb blocks reports until then, and onDestroy stops the timer and the pool.
 */
package com.home.udianshijia.ui.home.client;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.home.udianshijia.utils.M3u8Utils;
import com.home.udianshijia.utils.ThreadManager;
import com.home.udianshijia.utils.TimeTimer;
import com.just.agentweb.MiddlewareWebClientBase;

public class MiddlewareWebViewClient extends MiddlewareWebClientBase {

    private static final String TAG = MiddlewareWebViewClient.class.getSimpleName();

    public static final int MODEL_IFRAME = 0; //iframe模式
    public static final int MODEL_M3U8 = 1; //m3u8模式

    /**
     * Set when an m3u8 URL is found or on destroy; while true, no new request checks are queued
     * until the next onPageStarted.
     */
    private boolean isStopLoading = false;
    private boolean isPageStarted = false;
    private boolean isPauseParamWeb = false;
    /**
     * Keeps onM3u8 to at most one call per page start, even if several queued checks match.
     */
    private boolean isParamUrlSuccess = false;

    private int mModel = MODEL_IFRAME;

    private IOnLoadWebDataListener mOnLoadWebDataListener;

    private TimeTimer mTimeTimer;

    private ThreadManager.ThreadPoolProxy mThreadPoolProxy;

    public MiddlewareWebViewClient(IOnLoadWebDataListener listener) {
        mOnLoadWebDataListener = listener;
        mThreadPoolProxy = ThreadManager.getShortPool();
    }

    /**
     * Sets the mode read by request interception, page finish and the timeout, and clears an
     * earlier pause so URLs can be reported again.
     */
    public void startLoadWeb(int model) {
        mModel = model;
        isPauseParamWeb = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only the check is queued here; the request itself always proceeds through super, so the
        // lookup never delays loading.
        if (isPageStarted && !isStopLoading && mModel == MODEL_M3U8) {
            mThreadPoolProxy.execute(() -> {
                String url = request.getUrl().toString();
                if (M3u8Utils.isM3u8(url)) {
                    LogUtils.eTag(TAG, "找到url:" + request.getUrl().toString() + "  isPauseParamWeb: " + isPauseParamWeb);
                    // Set on a worker thread, so checks that were already queued may still match;
                    // the isParamUrlSuccess test on the UI thread keeps the report to one.
                    isStopLoading = true;
                    ViewUtils.runOnUiThread(() -> {
                        // The timer is stopped on the UI thread, where startTimerOut runs.
                        stopTimerOut();
                        if (mOnLoadWebDataListener != null && !isPauseParamWeb && !isParamUrlSuccess) {
                            isParamUrlSuccess = true;
                            mOnLoadWebDataListener.onM3u8(request.getUrl().toString());
                        }
                    });
                }
            });
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.eTag(TAG, "onPageStarted：  " + url);
        isPageStarted = true;
        isStopLoading = false;
        // Cleared for each new page so it can report its own m3u8 URL.
        isParamUrlSuccess = false;

        if (mOnLoadWebDataListener != null) {
            mOnLoadWebDataListener.onPageStart();
        }
        // The timeout runs after every page start, in both modes.
        startTimerOut();
        super.onPageStarted(view, url, favicon);
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtils.eTag(TAG, "onPageFinished");
        // In m3u8 mode, page finish is not reported; the outcome comes from onM3u8 or the timeout.
        if (mModel == MODEL_IFRAME) {
            if (mOnLoadWebDataListener != null) {
                mOnLoadWebDataListener.onPageFinished();
            }
        }
        super.onPageFinished(view, url);
    }


    private void startTimerOut() {
        if (mTimeTimer == null) {
            // Built with a 15 000 ms span and a 1 000 ms step; onTick is empty, so only onFinish
            // has any effect.
            mTimeTimer = new TimeTimer(15 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Reports the timeout on the UI thread, passing whatever mode is set when the
                    // timer runs out.
                    ViewUtils.runOnUiThread(() -> {
                        if (mOnLoadWebDataListener != null) {
                            mOnLoadWebDataListener.onTimeOutLoad(mModel);
                        }
                    });
                }
            };

        }
        // Cancel before start restarts the countdown, so a repeated page start gets a full 15
        // seconds.
        mTimeTimer.cancel();
        mTimeTimer.start();
    }


    /**
     * With notify false, this pauses silently: the timeout stops and later m3u8 matches are not
     * reported until startLoadWeb clears the flag.
     */
    public void onPauseParamWeb(boolean notify) {
        isPauseParamWeb = true;
        stopTimerOut();
        if (mOnLoadWebDataListener != null && notify) {
            mOnLoadWebDataListener.onPauseParamWeb();
        }
    }


    //停止超时计时
    private void stopTimerOut() {
        if (mTimeTimer != null) {
            mTimeTimer.cancel();
            // Dropping the reference makes the next startTimerOut build a fresh timer.
            mTimeTimer = null;
        }
    }

    /**
     * Stops scanning until another onPageStarted, cancels the timeout and stops the thread pool.
     */
    public void onDestroy() {
        isPageStarted = false;
        isStopLoading = true;

        stopTimerOut();

        if (mThreadPoolProxy != null) {
            mThreadPoolProxy.stop();
        }
    }
}
