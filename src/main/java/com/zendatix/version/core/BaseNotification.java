/*
 * Defines the hooks a download notification implements: setup, posting, progress updates and
 * completion, with setup expected to run before the other calls.
 */
package com.zendatix.version.core;

import android.content.Context;

import com.zendatix.version.entry.ApkSource;

public abstract class BaseNotification {

    public abstract void initNotification(Context c, ApkSource as, String downloadFilePath, boolean isComplete);

    public abstract void sendNotify();

    public abstract void onUpdateProgress(int progress, long increment, long speed);

    public abstract void onFinished(Context c, ApkSource as, String downloadFilePath, boolean isCacheApp);
}
