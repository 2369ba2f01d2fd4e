package com.home.udianshijia.net.bean;

/**
 * 多线路视频: an element of ChannelBean.streams. No code reads a member of it.
 */
public class EpisodeStream {
}
