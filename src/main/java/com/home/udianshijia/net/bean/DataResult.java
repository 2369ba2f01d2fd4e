package com.home.udianshijia.net.bean;

/**
 * Hands a request's result and state on to the callback given by the screen.
 */
public class DataResult<T> {

    public interface Result<T> {
        void onResult(T result, NetState state);
    }

    private final Result<T> mResult;

    public DataResult(Result<T> result) {
        this.mResult = result;
    }

    public void setResult(T data, NetState state) {
        mResult.onResult(data, state);
    }
}
