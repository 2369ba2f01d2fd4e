/*
 * Event whose two constructors differ only in whether extra is set or left null.
 */
package com.home.udianshijia.ui.event;

public class HomeEvent extends BaseEvent {

    public HomeEvent(String type, Object message) {
        super(type, message, null);
    }

    public HomeEvent(String type, Object message, Object extra) {
        super(type, message, extra);
    }
}
