package com.home.udianshijia.net.bean;

/**
 * Outcome of one request: the server's msg on success, the error code as text on failure.
 */
public class NetState {
    private String msg;
    private boolean success;

    public NetState(String msg, boolean success) {
        this.msg = msg;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
