package com.home.udianshijia.net.bean;

import java.util.List;

/**
 * One page of a paged list: {records:[…], current:n}.
 */
public class PageBean<T> {
    private List<T> records;
    private int current;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }
}
