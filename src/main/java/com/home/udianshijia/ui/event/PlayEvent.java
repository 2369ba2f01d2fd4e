/*
 * Event with a type and a message; extra is left null.
 */
package com.home.udianshijia.ui.event;

public class PlayEvent extends BaseEvent {

    public PlayEvent(String type, Object message) {
        super(type, message, null);
    }
}
