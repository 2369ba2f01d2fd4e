package com.zendatix.version.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.blankj.utilcode.util.Utils;
import com.sun.net.httpserver.HttpServer;
import com.zendatix.version.R;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuietVersionTest {
  private Application app;
  private HttpServer server;
  private byte[] apk = new byte[40_000];

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Utils.init(app);
    Robolectric.buildActivity(Activity.class).setup();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/v1/api/app/version/getLatestVersion", ex -> {
      byte[] b = "{\"versionCode\":1,\"versionName\":\"1.0\",\"releaseNote\":\"修复若干问题\",\"url\":\"/v1/api/app/version/apk\"}".getBytes(StandardCharsets.UTF_8);
      ex.sendResponseHeaders(200, b.length);
      ex.getResponseBody().write(b);
      ex.close();
    });
    server.createContext("/v1/api/app/version/apk", ex -> {
      ex.sendResponseHeaders(200, apk.length);
      ex.getResponseBody().write(apk);
      ex.close();
    });
    server.start();
    System.setProperty(QuietVersion.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
  }

  @After
  public void tearDown() {
    server.stop(0);
    System.clearProperty(QuietVersion.BASE_URL_PROPERTY);
  }

  private void setAppVersionCode(int code) throws Exception {
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  @Test
  public void newerVersionShowsNoteAndDownloadEndsWithInstallIntent() throws Exception {
    setAppVersionCode(0);
    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog note = ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.apk_new, "1.0"), ((TextView) note.findViewById(R.id.tv_version_code)).getText().toString());
    assertEquals("修复若干问题", ((TextView) note.findViewById(R.id.tv_release_note)).getText().toString());

    note.findViewById(R.id.upgrade).performClick();
    assertFalse(note.isShowing());
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    assertEquals("content://com.home.udianshijia.upgrate.fileprovider/upgrade/1.apk", install.getData().toString());
    assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "upgrade/1.apk").toPath()));

    Notification n = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1);
    assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
    assertEquals("请点击进行安装更新", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(install.getData(), shadowOf(n.contentIntent).getSavedIntent().getData());
  }

  @Test
  public void sameVersionIsToldOnlyToTheUserWhoAsked() throws Exception {
    QuietVersion.getInstance().checkUpgrade(false, false);
    waitFor(() -> ShadowLog.getLogsForTag("QuietVersion").size() > 0);
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(0, ShadowToast.shownToastCount());

    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowToast.shownToastCount() > 0);
    assertEquals(app.getString(R.string.update_hint), ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void failedDownloadAndFailedCheckReportUpdateFail() throws Exception {
    setAppVersionCode(0);
    QuietVersion.getInstance().checkUpgrade(false, false);
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    server.stop(0);
    ShadowDialog.getLatestDialog().findViewById(R.id.upgrade).performClick();
    waitFor(() -> app.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
    NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    assertNull(shadowOf(nm).getNotification(1));
    assertNull(shadowOf(app).getNextStartedActivity());

    ShadowToast.reset();
    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowToast.shownToastCount() > 0);
    assertEquals(app.getString(R.string.update_fail), ShadowToast.getTextOfLatestToast());
  }
}
