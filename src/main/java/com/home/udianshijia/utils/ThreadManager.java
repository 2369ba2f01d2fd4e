package com.home.udianshijia.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {

    /**
     * A pool for short tasks. Each caller gets its own, so one caller's stop() leaves the others
     * running.
     */
    public static ThreadPoolProxy getShortPool() {
        return new ThreadPoolProxy(3, 5000L);
    }

    public static class ThreadPoolProxy {
        private final int mThreads;
        private final long mKeepAliveMillis;
        private ThreadPoolExecutor mPool;

        public ThreadPoolProxy(int threads, long keepAliveMillis) {
            mThreads = threads;
            mKeepAliveMillis = keepAliveMillis;
        }

        /**
         * Runs the task on the pool, making the pool first if there is none or it was stopped.
         */
        public synchronized void execute(Runnable task) {
            if (mPool == null || mPool.isShutdown()) {
                mPool = new ThreadPoolExecutor(mThreads, mThreads, mKeepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>());
                mPool.allowCoreThreadTimeOut(true);
            }
            mPool.execute(task);
        }

        /**
         * Drops the queued tasks and interrupts the running ones.
         */
        public synchronized void stop() {
            if (mPool != null) {
                mPool.shutdownNow();
                mPool = null;
            }
        }
    }
}
