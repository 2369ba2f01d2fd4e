/*
 * Runs QuietVersion's upgrade check against ChannelServer, which offers versionCode 2, named
 * 1.1.0, to an app whose manifest says 1. A newer version shows a release-note dialog; its upgrade
 * button downloads the APK into the cache, brings notification 1 to 100 percent and starts an
 * install intent with a FileProvider URI. A same-version result is only logged or also toasted,
 * depending on the call form. A failed download or a failed check toasts update_fail.
 */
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
import com.home.udianshijia.server.ChannelServer;
import com.zendatix.version.R;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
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
  private String base;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    Robolectric.buildActivity(Activity.class).setup();
    // start() returns the base URL that is later used to fetch the expected APK bytes.
    base = ChannelServer.start();
  }

  /** The stand-in offers versionCode 2; the manifest's is 1. */
  private void setAppVersionCode(int code) {
    // Sets versionCode on Robolectric's package record, so the app reports the value passed in,
    // here 2, the same as the offer.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = code;
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    // Sleeps in real time between main-looper idles for up to 1000 rounds of 10 ms, about 10 s,
    // because the HTTP work takes real time; the final assert fails with "timed out".
    for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  @Test
  public void newerVersionShowsNoteAndDownloadEndsWithInstallIntent() throws Exception {
    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    Dialog note = ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.apk_new, "1.1.0"), ((TextView) note.findViewById(R.id.tv_version_code)).getText().toString());
    assertEquals("修复已知问题", ((TextView) note.findViewById(R.id.tv_release_note)).getText().toString());

    note.findViewById(R.id.upgrade).performClick();
    // The dialog closes on the tap, before the download ends.
    assertFalse(note.isShowing());
    waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The APK is saved as upgrade/2.apk in the cache directory, named by the offered version code,
    // and the install URI points at it.
    assertEquals("content://com.home.udianshijia.upgrate.fileprovider/upgrade/2.apk", install.getData().toString());
    assertArrayEquals(new URL(base + "apk/app.apk").openStream().readAllBytes(), Files.readAllBytes(new File(app.getCacheDir(), "upgrade/2.apk").toPath()));

    // Notification 1 ends at progress 100, and its content intent carries the same URI as the
    // install intent.
    Notification n = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getNotification(1);
    assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
    assertEquals("请点击进行安装更新", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(install.getData(), shadowOf(n.contentIntent).getSavedIntent().getData());
  }

  @Test
  public void sameVersionIsToldOnlyToTheUserWhoAsked() throws Exception {
    setAppVersionCode(2);
    // The (false, false) form must show neither a dialog nor a toast for the same version; its log
    // entry under the QuietVersion tag is how the test knows the check has ended.
    QuietVersion.getInstance().checkUpgrade(false, false);
    waitFor(() -> ShadowLog.getLogsForTag("QuietVersion").size() > 0);
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(0, ShadowToast.shownToastCount());

    // The no-argument form must toast update_hint for the same version, again without a dialog.
    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowToast.shownToastCount() > 0);
    assertEquals(app.getString(R.string.update_hint), ShadowToast.getTextOfLatestToast());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void failedDownloadAndFailedCheckReportUpdateFail() throws Exception {
    QuietVersion.getInstance().checkUpgrade(false, false);
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    // The server is stopped after the check has already succeeded, so only the download fails:
    // update_fail is toasted, notification 1 is absent, and no install starts.
    ChannelServer.stop();
    ShadowDialog.getLatestDialog().findViewById(R.id.upgrade).performClick();
    waitFor(() -> app.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
    NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
    assertNull(shadowOf(nm).getNotification(1));
    assertNull(shadowOf(app).getNextStartedActivity());

    // reset clears the toast record so only the second check's toast is counted; with the server
    // still down, the check itself fails and toasts update_fail.
    ShadowToast.reset();
    QuietVersion.getInstance().checkUpgrade();
    waitFor(() -> ShadowToast.shownToastCount() > 0);
    assertEquals(app.getString(R.string.update_fail), ShadowToast.getTextOfLatestToast());
  }
}
