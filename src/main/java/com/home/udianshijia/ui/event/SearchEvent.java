/*
 * Event whose two constructors differ only in whether extra is set or left null.
 */
package com.home.udianshijia.ui.event;

public class SearchEvent extends BaseEvent {

    public SearchEvent(String type, Object message) {
        super(type, message, null);
    }

    public SearchEvent(String type, Object message, Object extra) {
        super(type, message, extra);
    }
}
