package com.home.udianshijia.net.bean;

/**
 * The server's envelope {"code":…, "msg":"…", "data":…}, filled by Gson. No caller reads code.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
