/*
 * Shows one progress-bar notification for downloads and updates its bar. The constructor builds
 * and posts the notification at 0 out of 100, and each updateProgress call rebuilds it with a new
 * value and posts it again under the same id. Because the id is fixed, every instance and every
 * update replaces the same notification instead of adding a new one.
 */
package com.home.udianshijia.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.home.udianshijia.R;

public class DownloadNotification {
    /**
     * Fixed notification id shared by the first post and all later updates, which is what makes
     * each update overwrite the old one.
     */
    private static final int mNotifiyId = 1;
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;
    private Notification mNotification;
    private Context mContext;


    public DownloadNotification(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts to the notification channel with id download.
        mBuilder = new NotificationCompat.Builder(mContext, "download");
        mBuilder.setContentTitle("Aria Download Test").setContentText("进度条")
                .setWhen(System.currentTimeMillis())//何时显示
                .setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true)
                .setProgress(100, 0, false)
                .build();
        mNotification = mBuilder.build();
        // Posting happens as soon as the object is constructed, so the bar is visible at 0% before
        // any download reports progress.
        mManager.notify(mNotifiyId, mNotification);
    }

    /**
     * progress is a percentage against the max of 100 set in init. For example, 45 fills 45% of the
     * bar.
     */
    public void updateProgress(int progress) {
        if (mBuilder != null) {
            mBuilder.setProgress(100, progress, false);
            // 刷新通知栏进度
            mManager.notify(mNotifiyId, mBuilder.build());
        }
    }
}
