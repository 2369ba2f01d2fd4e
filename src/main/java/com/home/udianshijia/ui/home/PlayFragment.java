package com.home.udianshijia.ui.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.DataResult;
import com.home.udianshijia.net.bean.VideoVipBean;
import com.home.udianshijia.net.repository.RemoteRepository;
import com.home.udianshijia.ui.home.client.IOnLoadWebDataListener;
import com.home.udianshijia.ui.home.client.MiddlewareWebViewClient;
import com.home.udianshijia.ui.home.client.SpiderPresenter;
import com.home.udianshijia.ui.popup.ChannelVipPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The play page of a channel whose episodes are web pages (ChannelBean.getIsWebUrl()). It is the
 * play page with one difference: an episode's page is loaded out of sight in layout_web, and the
 * m3u8 stream that the page requests is what the player plays. When none turns up within 15 s the
 * VIP sources are offered, and the episode's page loads again through the one chosen.
 */
public class PlayFragment extends PlayV2Fragment implements IOnLoadWebDataListener, SpiderPresenter.ISpiderListener {

    @BindView(R.id.layout_web)
    FrameLayout layout_web;
    @BindView(R.id.layout_web_loading)
    ConstraintLayout layout_web_loading;

    private WebView mWebView;
    private MiddlewareWebViewClient mWebViewClient;
    private final SpiderPresenter mSpiderPresenter = new SpiderPresenter(this);
    final List<VideoVipBean> mVideoVips = new ArrayList<>();
    /**
     * The VIP source the pages load through; -1 while they load from their own address.
     */
    private int mVipPosition = -1;
    private long mSeekTo;

    public static PlayFragment newInstance(ChannelBean channelBean) {
        PlayFragment playFragment = new PlayFragment();
        playFragment.setArguments(channelArguments(channelBean));
        return playFragment;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        mWebViewClient = new MiddlewareWebViewClient(this);
        mWebView = new WebView(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        layout_web.addView(mWebView);
        // The shared layout's download button and hint banner are not this page's (its binding
        // leaves them out): found for the shared code, and hidden.
        iv_download = rootView.findViewById(R.id.iv_download);
        banner_hint = rootView.findViewById(R.id.banner_hint);
        iv_download.setVisibility(View.GONE);
        banner_hint.setVisibility(View.GONE);
        super.onBindView(savedInstanceState, rootView);
        mSpiderPresenter.setVideoVips(mVideoVips);
        RemoteRepository.getInstance().getVideoVip(bindToLifecycle(), mChannelBean.getOrigin(), mChannelBean.getChannelType(), new DataResult<>((result, state) -> {
            if (state.isSuccess() && result.getData() != null) {
                mVideoVips.addAll(result.getData());
            }
        }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The player's own next button and episode list switch to the page's address; the page is
        // loaded instead, and its stream takes over.
        mVideoPlayer.setOnVideoStreamListener(position -> playEpisode(position, 0));
    }

    @Override
    protected void onChannelLoaded(ChannelBean channel) {
        mSpiderPresenter.setChannelBean(channel);
        super.onChannelLoaded(channel);
    }

    /**
     * Loads the episode's page, through the chosen VIP source if any; onM3u8 plays its stream.
     */
    @Override
    protected void play(String url, long seekTo) {
        mSeekTo = seekTo;
        layout_web_loading.setVisibility(View.VISIBLE);
        mWebViewClient.startLoadWeb(MiddlewareWebViewClient.MODEL_M3U8);
        mWebView.loadUrl(mVipPosition < 0 ? url : mVideoVips.get(mVipPosition).getUrl() + url);
    }

    @Override
    public void onM3u8(String url) {
        layout_web_loading.setVisibility(View.GONE);
        super.play(url, mSeekTo);
    }

    @Override
    public void onTimeOutLoad(int model) {
        onPauseParamWeb();
        ToastUtils.showShort(R.string.param_episode_fail);
        if (mVideoVips.isEmpty()) {
            return;
        }
        ChannelVipPopup popup = new ChannelVipPopup(mActivity, mVideoVips, Math.max(mVipPosition, 0));
        popup.setSelectedVideoVipListener(position -> {
            mVipPosition = position;
            playEpisode(mEpisodePosition, mSeekTo);
        });
        showPopup(popup);
    }

    @Override
    public void onPauseParamWeb() {
        layout_web_loading.setVisibility(View.GONE);
        mWebView.stopLoading();
    }

    @Override
    public void onPageStart() {
    }

    @Override
    public void onPageFinished() {
    }

    @Override
    public void onSupportInvisible() {
        mWebViewClient.onPauseParamWeb(true);
        super.onSupportInvisible();
    }

    @Override
    public void onDestroyView() {
        mWebViewClient.onDestroy();
        mWebView.destroy();
        super.onDestroyView();
    }
}
