package com.home.udianshijia.ui.event;

/**
 * Posted as "updated_channels" whenever the favourites change.
 */
public class FaviorEvent extends BaseEvent {

    public FaviorEvent(String type) {
        super(type, null, null);
    }
}
