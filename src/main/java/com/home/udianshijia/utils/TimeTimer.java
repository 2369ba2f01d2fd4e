package com.home.udianshijia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown: onTick every countDownInterval with the time left (first right after start), then
 * onFinish. Both run on the main thread. start and cancel may be called from any thread; after
 * cancel returns no callback of the cancelled run comes, and start begins a fresh count.
 */
public abstract class TimeTimer {
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTime;
    /** Bumped by every start and cancel; a step of an older run finds it changed and stops. */
    private int mRun;

    public TimeTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        mHandler.removeCallbacksAndMessages(null);
        final int run = ++mRun;
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(() -> step(run));
    }

    public synchronized void cancel() {
        mRun++;
        mHandler.removeCallbacksAndMessages(null);
    }

    private synchronized void step(final int run) {
        if (run != mRun) {
            return;
        }
        long left = mStopTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            mRun++;
            onFinish();
            return;
        }
        onTick(left);
        if (run == mRun) {
            mHandler.postDelayed(() -> step(run), Math.min(left, mCountDownInterval));
        }
    }
}
