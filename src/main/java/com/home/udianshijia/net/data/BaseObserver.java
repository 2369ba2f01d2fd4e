/*
 * Adapts an RxJava Observer into two callbacks. Each emitted item goes straight to onSuccess. An
 * error is logged, turned by ExceptionHandler into a code and message, and handed to onFailure.
 * Subscription and completion are ignored, so the Disposable is never kept.
 */
package com.home.udianshijia.net.data;

import com.blankj.utilcode.util.LogUtils;
import com.home.udianshijia.net.http.ExceptionHandler;
import com.home.udianshijia.net.http.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseRosObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.eTag(TAG,"onError:  "+e.getMessage());
        // onFailure gets only the code and message derived here, not the original Throwable.
        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
        onFailure(responseThrowable.code,responseThrowable.message);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(int code, String msg);
}
