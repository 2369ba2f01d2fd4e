package com.home.udianshijia.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter group (sort, plot, region, year) and its choices; the label is what the server is sent.
 */
public class ChannelCategoryBean {
    private String label;
    private int sort;
    private List<ChannelCategoryBean> children = new ArrayList<>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Callers insert into this list; it is empty, not null, when the JSON has no "children".
     */
    public List<ChannelCategoryBean> getChildren() {
        return children;
    }
}
