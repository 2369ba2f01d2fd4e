package com.home.udianshijia.ui.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.server.ChannelServer;
import com.home.udianshijia.ui.bean.DownLoadBean;
import com.home.udianshijia.ui.event.DownLoadEvent;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
  @Test
  public void downloads() throws Exception {
    ShadowLog.stream = System.out;
    String base = ChannelServer.start();
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.INTERNET, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    Robolectric.buildService(DownloadService.class).create();
    ChannelEpisode e = com.blankj.utilcode.util.GsonUtils.fromJson("{\"title\":\"x\",\"playUrl\":\"" + base + "hls/101/0/1/index.m3u8\"}", ChannelEpisode.class);
    DownLoadBean b = new DownLoadBean();
    b.setChannelEpisode(e);
    b.setTitle("t");
    EventBus.getDefault().post(new DownLoadEvent("start_url", b));
    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "udianshijia/1.ts");
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    System.out.println("FILE " + f + " " + f.exists() + " " + f.length());
    android.app.NotificationManager nm = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    for (android.app.Notification n : shadowOf(nm).getAllNotifications()) System.out.println("NOTIF " + n.getChannelId() + " " + n.extras.getInt(android.app.Notification.EXTRA_PROGRESS));
    System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + org.robolectric.shadows.ShadowToast.shownToastCount());
    System.out.println("SERVICE " + shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService());
  }
}
