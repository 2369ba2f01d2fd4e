/*
 * Holds a channel and its VIP source list for a listener. startSpider reads the channel's episode
 * list size, so setChannelBean must be called first; mChannelBean is null until then.
 */
package com.home.udianshijia.ui.home.client;

import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.VideoVipBean;

import java.util.ArrayList;
import java.util.List;

public class SpiderPresenter {


    private ChannelBean mChannelBean;

    private List<VideoVipBean> mVideoVips = new ArrayList<>();

    private ISpiderListener mSpiderListener;

    public interface ISpiderListener {

    }


    public SpiderPresenter(ISpiderListener listener) {
        mSpiderListener = listener;
    }


    public void startSpider(int sourcePosition) {
        mChannelBean.getEpisode().size();
    }


    public void setChannelBean(ChannelBean channelBean) {
        mChannelBean = channelBean;
    }

    /**
     * The given list replaces the initial empty list as is, without a copy.
     */
    public void setVideoVips(List<VideoVipBean> videoVips) {
        mVideoVips = videoVips;
    }
}
