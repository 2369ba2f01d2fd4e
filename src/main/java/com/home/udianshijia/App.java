package com.home.udianshijia;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.arialyy.aria.core.Aria;
import com.blankj.utilcode.util.Utils;
import com.home.udianshijia.ui.service.DownloadService;

/**
 * Initialises the libraries whose own manifest entries would do it in a merged build.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Aria.init(this);
        // The channel of DownloadNotification ("install" is made by the update module).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // Registers with Aria (initialised above) and hears the download events from then on.
        startService(new Intent(this, DownloadService.class));
    }
}
