package com.home.udianshijia.ui.bottom;

/**
 * One tab of the bottom bar: its starting icon and its title.
 */
public class BottomTabBean {
    // The icon the tab is put with; the bar draws every state from BaseBottomFragment's icon arrays.
    private final int iconRes;
    private final String title;

    public BottomTabBean(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
