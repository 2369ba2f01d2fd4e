package com.home.udianshijia.ui.event;

/**
 * Posted as "updated_channels" whenever the watch history changes.
 */
public class HistoryEvent extends BaseEvent {

    public HistoryEvent(String type) {
        super(type, null, null);
    }
}
