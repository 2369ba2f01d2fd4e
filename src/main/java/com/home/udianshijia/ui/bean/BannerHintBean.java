package com.home.udianshijia.ui.bean;

/**
 * A hint line for the play page's banner: its text and its colour (a colour value, not a res id).
 */
public class BannerHintBean {
    private String title;
    private int color;

    public BannerHintBean(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
