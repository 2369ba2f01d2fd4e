/*
 * Pairs a cause with an int code; the constructor leaves message null.
 */
package com.home.udianshijia.net.http;

public class ResponseThrowable extends Exception {

    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
