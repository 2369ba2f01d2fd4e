/*
 * Shows update-download status as a system notification on the "install" channel under id 1.
 * initNotification creates the builder either as a progress bar at 0% or, when the download is
 * already complete, as a tap-to-install prompt. onUpdateProgress and onFinished only change that
 * builder, and nothing appears until sendNotify posts it, so each change needs a later sendNotify.
 * initNotification must run first, or the other calls hit null fields.
 */
package com.zendatix.version.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.zendatix.version.R;
import com.zendatix.version.entry.ApkSource;
import com.zendatix.version.utils.LOG;

public class ProgressNotification extends BaseNotification {
    private static final String TAG = "ProgressNotification";
    NotificationManager mManager;
    NotificationCompat.Builder mBuilder;
    Notification mNotification;

    @Override
    public void initNotification(Context c, ApkSource as, String downloadFilePath, boolean isComplete) {
        LOG.e(TAG, "initNotification");
        mManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (isComplete) {
            // Tapping opens the system installer for the downloaded file; with request code 0 and
            // FLAG_UPDATE_CURRENT, a later intent with the same code updates this one's extras.
            PendingIntent pd = PendingIntent.getActivity(c, 0, AppInstallUtils.getSystemInstallIntent(c, downloadFilePath, null), PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder = new NotificationCompat.Builder(c,
                    "install");
            mBuilder.setContentTitle("示例应用新版本已下载完成")
                    .setContentText("请点击进行安装更新")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pd)
                    .setAutoCancel(true);
            mNotification = mBuilder.build();
        } else {
            mBuilder = new NotificationCompat.Builder(c, "install");
            mBuilder.setContentTitle("示例应用新版本正在更新中...")
                    .setContentText("下载进度: 0%")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setAutoCancel(true)
                    .setProgress(100, 0, false);
            mNotification = mBuilder.build();
        }
    }

    @Override
    public void sendNotify() {
        LOG.e(TAG, "sendNotify");
        // Posting again under the same id replaces the shown notification in place, and building
        // from mBuilder picks up the latest progress or completion text.
        mManager.notify(1, mBuilder.build());
    }

    @Override
    public void onUpdateProgress(int progress, long increment, long speed) {
        LOG.e(TAG, "onUpdateProgress:  " + progress);
        // For progress 42 the bar reads 42 of 100 and the text ends in "42%"; values are not
        // clamped to 0–100 here.
        mBuilder.setProgress(100, progress, false)
                .setContentText("下载进度: " + progress + "%");

    }

    @Override
    public void onFinished(Context c, ApkSource as, String downloadFilePath, boolean isCacheApp) {
        LOG.e(TAG, "onFinished");
        LOG.i(TAG, "是否是缓存App:" + isCacheApp);
        PendingIntent pd =
                PendingIntent.getActivity(c, 0,
                        AppInstallUtils.getSystemInstallIntent(c, downloadFilePath, null), PendingIntent.FLAG_UPDATE_CURRENT);

        // Reuses the existing builder, so the caller must still call sendNotify for the completion
        // prompt to appear.
        mBuilder.setContentTitle("示例应用新版本已下载完成")
                .setContentText("请点击进行安装更新")
                .setContentIntent(pd)
                .setAutoCancel(true);
    }


}
