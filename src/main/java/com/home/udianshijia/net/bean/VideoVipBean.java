package com.home.udianshijia.net.bean;

/**
 * A "VIP" play source that the user can choose: url is its address, to which an episode's page
 * address is appended.
 */
public class VideoVipBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
