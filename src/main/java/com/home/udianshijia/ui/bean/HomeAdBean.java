/*
 * Row of a multi-type list: getItemType returns type, so CONTENT and AD_NATIVE rows map to
 * different layouts, and a content row gets its title and channels through setters.
 */
package com.home.udianshijia.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.home.udianshijia.net.bean.ChannelBean;

import java.util.List;

/**
 * A row of the home section list: a titled channel section (CONTENT, the default) or an ad row.
 */
public class HomeAdBean implements MultiItemEntity {
    public static final int CONTENT = 0;
    public static final int AD_NATIVE = 1;

    private String title;
    private List<ChannelBean> channels;
    /**
     * A row whose type is never set reports CONTENT from both getType and getItemType.
     */
    private int type = CONTENT;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelBean> channels) {
        this.channels = channels;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getType, so a later setType changes the layout type the row
     * reports.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
