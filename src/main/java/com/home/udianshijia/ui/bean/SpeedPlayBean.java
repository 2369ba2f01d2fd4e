package com.home.udianshijia.ui.bean;

/**
 * A play speed choice: its label and the rate.
 */
public class SpeedPlayBean {
    private String title;
    private float speed;

    public SpeedPlayBean(String title, float speed) {
        this.title = title;
        this.speed = speed;
    }

    public String getTitle() {
        return title;
    }

    public float getSpeed() {
        return speed;
    }
}
