package com.home.udianshijia.net.bean;

/**
 * A tab: its title and the ChannelEnums type it shows.
 */
public class TabCategory {
    private String title;
    private int param;

    public String getTitle() {
        return title;
    }

    public int getParam() {
        return param;
    }
}
