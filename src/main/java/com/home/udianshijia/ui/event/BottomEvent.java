/*
 * Event carrying only its type; message and extra are null.
 */
package com.home.udianshijia.ui.event;

public class BottomEvent extends BaseEvent {

    public BottomEvent(String type) {
        super(type, null, null);
    }
}
