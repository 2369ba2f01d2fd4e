/*
 * Mutable holder filled through setters: the episode to fetch, plus the channel title and image
 * address stored beside it.
 */
package com.home.udianshijia.ui.bean;

import com.home.udianshijia.net.bean.ChannelEpisode;

/**
 * An episode to download, with the channel's title and image.
 */
public class DownLoadBean {
    /**
     * Its fields, such as getPlayUrl, are read through this object rather than copied here.
     */
    private ChannelEpisode channelEpisode;
    private String title;
    private String imageUrl;

    public ChannelEpisode getChannelEpisode() {
        return channelEpisode;
    }

    public void setChannelEpisode(ChannelEpisode channelEpisode) {
        this.channelEpisode = channelEpisode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
