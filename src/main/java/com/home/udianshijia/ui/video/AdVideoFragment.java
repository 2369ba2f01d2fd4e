/*
 * Hosts a third-party video content feed as a bottom-navigation tab. initData asks the
 * OSETVideoContent singleton for the feed under a fixed ad id and passes a listener. Every
 * callback logs, and loadSuccess also places the returned fragment into this tab's R.id.fl
 * container and then calls destroy on the singleton. Each time the tab becomes visible, the status
 * bar is switched out of light mode.
 */
package com.home.udianshijia.ui.video;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.ui.bottom.BottomItemFragment;
import com.kc.openset.OSETVideoContent;
import com.kc.openset.listener.OSETVideoContentFragmentListener;

public class AdVideoFragment extends BottomItemFragment {
    private static final String TAG = "AdVideoFragment";

    public AdVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public Object setLayout() {
        // The layout must contain the R.id.fl container that loadSuccess fills.
        return R.layout.fragment_ad_video;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View view) {
    }

    @Override
    protected void initData() {
        // The SDK is given the host activity and builds the feed fragment itself; nothing appears
        // in this tab until loadSuccess runs.
        OSETVideoContent.getInstance().showVideoContentForFragment(mActivity, "YOUR_VIDEO_CONTENT_AD_ID", new OSETVideoContentFragmentListener() {
            @Override
            public void onError(String code, String message) {
                //视频错误信息监听
                LogUtils.eTag(TAG, "onError: " + code + "-" + message);
            }

            @Override
            public void loadSuccess(Fragment fragment) {
                //视频加载成功
                LogUtils.eTag(TAG, "loadSuccess");
                // This allows state loss, so a callback that arrives after the state is saved does
                // not throw. The SDK fragment is a child of this tab, in its own R.id.fl.
                getChildFragmentManager().beginTransaction().replace(R.id.fl, fragment).commitAllowingStateLoss();
                // Called only after the replace has been queued, so the returned fragment is
                // already handed to the child manager when destroy runs on the singleton.
                OSETVideoContent.getInstance().destroy();
            }

            // position is the ordinal of the video in the feed.
            @Override
            public void startVideo(int position, boolean isContentVideo) {
                //视频开始播放
                LogUtils.eTag(TAG, "startVideo--开始播放视频第" + position + "个");
            }

            @Override
            public void pauseVideo(int position, boolean isContentVideo) {
                //视频暂停播放
                LogUtils.eTag(TAG, "pauseVideo--暂停播放视频第" + position + "个");
            }

            @Override
            public void resumeVideo(int position, boolean isContentVideo) {
                //视频继续播放
                LogUtils.eTag(TAG, "resumeVideo--继续播放视频第" + position + "个");
            }

            @Override
            public void endVideo(int position, boolean isContentVideo) {
                //视频结束播放
                LogUtils.eTag(TAG, "endVideo--完成播放视频第" + position + "个");
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every visibility change, not just the first, so this setting is restored after
        // another tab changes the status bar.
        BarUtils.setStatusBarLightMode(mActivity, false);
    }

    public static AdVideoFragment newInstance() {
        return new AdVideoFragment();
    }
}
