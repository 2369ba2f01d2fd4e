/*
 * Read-only episode holder with no setters, so its values come from outside its constructor.
 */
package com.home.udianshijia.net.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One episode. itemType is the channel's ChannelEnums type, which picks the adapters' layout.
 */
public class ChannelEpisode implements MultiItemEntity {
    private String title;
    private String subTitle;
    private int sort;
    private String playUrl;
    /**
     * Returned by getItemType, so two episodes with different values can bind different layouts in
     * one adapter.
     */
    private int itemType;
    private boolean isChecked;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSort() {
        return sort;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
