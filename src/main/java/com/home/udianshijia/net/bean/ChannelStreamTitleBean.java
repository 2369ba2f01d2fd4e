package com.home.udianshijia.net.bean;

import java.util.List;

/**
 * A source (line) of a channel and its episodes.
 */
public class ChannelStreamTitleBean {
    private String title;
    private List<ChannelEpisode> streams;

    public String getTitle() {
        return title;
    }

    public List<ChannelEpisode> getStreams() {
        return streams;
    }
}
