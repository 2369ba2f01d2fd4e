package com.home.udianshijia.ui.event;

/**
 * An EventBus message: subscribers switch on type, then read message and extra as the type says.
 */
public class BaseEvent {
    private String type;
    private Object message;
    private Object extra;

    public BaseEvent(String type, Object message, Object extra) {
        this.type = type;
        this.message = message;
        this.extra = extra;
    }

    public String getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }

    public Object getExtra() {
        return extra;
    }
}
