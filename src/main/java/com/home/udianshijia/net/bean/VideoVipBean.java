package com.home.udianshijia.net.bean;

/**
 * A "VIP" play source that the user can choose.
 */
public class VideoVipBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
