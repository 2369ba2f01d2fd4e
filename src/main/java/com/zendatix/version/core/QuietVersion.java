/*
 * Runs an update check and an APK download on OkHttp's background threads, and hands every result
 * to the main thread through mMain. Dialogs, toasts, notification updates and the mDownloading
 * flag are only touched there. The order is fixed: checkUpgrade, then onChecked, showNote, and a
 * tap on upgrade that starts download. save reports progress while the file is written, and the
 * finished download launches the installer. One shared instance from getInstance holds the single
 * client and the download flag.
 */
package com.zendatix.version.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.zendatix.version.R;
import com.zendatix.version.entry.ApkSource;
import com.zendatix.version.utils.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks the update endpoint for a version newer than the app's, shows its release note and, on
 * upgrade, downloads the APK with a progress notification that ends with the install intent.
 */
public class QuietVersion {
    private static final String TAG = "QuietVersion";
    /** System property with the base URL of the app's server, which answers the update check. */
    static final String BASE_URL_PROPERTY = "udianshijia.server";
    private static final String DEFAULT_BASE_URL = "https://api.videoapp.example/";
    /** Answers {"code", "msg", "data": ApkSource}. */
    private static final String VERSION_PATH = "version";
    /** ProgressNotification posts on channel "install" under id 1. */
    private static final String CHANNEL_ID = "install";
    /**
     * Lets failed() cancel the progress notification without holding a reference to it.
     */
    private static final int NOTIFY_ID = 1;

    /**
     * Created lazily by the synchronized getInstance, so concurrent first callers share one
     * instance.
     */
    private static QuietVersion sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    /**
     * True from the tap that starts a download until its success or failure is posted back; read
     * and written only on the main thread.
     */
    private boolean mDownloading;

    public static synchronized QuietVersion getInstance() {
        if (sInstance == null) {
            sInstance = new QuietVersion();
        }
        return sInstance;
    }

    /** The user's own check: the outcome is told whatever it is. */
    public void checkUpgrade() {
        checkUpgrade(true, false);
    }

    /**
     * @param showResult a user asked: tell when there is no newer version or the check fails (the
     *                   start-up check passes false and shows only a newer version)
     * @param force      the release note cannot be dismissed without upgrading
     */
    public void checkUpgrade(boolean showResult, boolean force) {
        // The system property, when set, replaces the default base. "version" is resolved against
        // it, so a base without a trailing slash has its last path segment replaced.
        HttpUrl url = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)).resolve(VERSION_PATH);
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LOG.e(TAG, "checkUpgrade: " + e);
                mMain.post(() -> onChecked(null, showResult, force));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ApkSource as = null;
                // Closing the body releases the connection. A non-2xx answer skips parsing and
                // leaves as null, which onChecked reports as a failed check.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        as = new Gson().fromJson(JsonParser.parseReader(body.charStream()).getAsJsonObject().get("data"), ApkSource.class);
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    // getAsJsonObject throws IllegalStateException when the answer is not a JSON
                    // object, so it lands here with parse errors and is treated as a failed check.
                    LOG.e(TAG, "checkUpgrade: " + e);
                }
                // A final copy is needed because the lambda cannot capture the reassigned
                // variable.
                ApkSource found = as;
                mMain.post(() -> onChecked(found, showResult, force));
            }
        });
    }

    private void onChecked(ApkSource as, boolean showResult, boolean force) {
        LOG.i(TAG, "checkUpgrade: " + (as == null ? "failed" : "latest version " + as.getVersionCode()));
        if (as == null) {
            if (showResult) {
                toast(R.string.update_fail);
            }
        } else if (as.getVersionCode() <= AppUtils.getAppVersionCode()) {
            if (showResult) {
                toast(R.string.update_hint);
            }
        } else {
            // With no activity in front, such as when the app is in the background, the newer
            // version is not offered.
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                showNote(activity, as, force);
            }
        }
    }

    private void showNote(Activity activity, ApkSource as, boolean force) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.tip_updates);
        dialog.setContentView(R.layout.quiet_version_activity_note_layout);
        dialog.setCancelable(!force);
        ((TextView) dialog.findViewById(R.id.tv_version_code)).setText(activity.getString(R.string.apk_new, as.getVersionName()));
        ((TextView) dialog.findViewById(R.id.tv_release_note)).setText(as.getReleaseNote());
        dialog.findViewById(R.id.upgrade).setOnClickListener(v -> {
            // Under force the dialog stays up with the button disabled, so the user can neither
            // leave nor start a second download from it.
            if (force) {
                v.setEnabled(false);
            } else {
                dialog.dismiss();
            }
            // The application context keeps the download and its notification independent of the
            // activity that showed the dialog.
            download(activity.getApplicationContext(), as);
        });
        dialog.show();
    }

    private void download(Context c, ApkSource as) {
        // A second tap while a download runs only shows a toast instead of starting another
        // request on the same file.
        if (mDownloading) {
            toast(R.string.update_running);
            return;
        }
        mDownloading = true;
        NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, notifications need this channel to exist before ProgressNotification
        // posts on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, c.getString(R.string.download_title), NotificationManager.IMPORTANCE_LOW));
        }
        // Named by version code under the cache directory, so a repeated download of one version
        // overwrites the same file.
        File file = new File(c.getCacheDir(), "upgrade/" + as.getVersionCode() + ".apk");
        String path = file.getPath();
        BaseNotification notification = new ProgressNotification();
        notification.initNotification(c, as, path, false);
        notification.sendNotify();
        toast(R.string.download_hint);
        mClient.newCall(new Request.Builder().url(as.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Turning a bad status into an IOException sends it through failed(),
                        // which also deletes the file.
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, file, notification);
                    mMain.post(() -> {
                        mDownloading = false;
                        notification.onFinished(c, as, path, false);
                        notification.sendNotify();
                        // A null authority selects the module's own FileProvider; the intent
                        // carries FLAG_ACTIVITY_NEW_TASK, which this non-activity context needs.
                        c.startActivity(AppInstallUtils.getSystemInstallIntent(c, path, null));
                    });
                } catch (IOException e) {
                    failed(e);
                }
            }

            // Runs on OkHttp's thread. The partial file is removed there, while the flag reset,
            // notification cancel and toast are posted to the main thread.
            private void failed(IOException e) {
                LOG.e(TAG, "download: " + e);
                file.delete();
                mMain.post(() -> {
                    mDownloading = false;
                    manager.cancel(NOTIFY_ID);
                    toast(R.string.update_fail);
                });
            }
        });
    }

    /** Writes the body to the file, posting the notification each time the percentage grows. */
    private void save(ResponseBody body, File file, BaseNotification notification) throws IOException {
        file.getParentFile().mkdirs();
        // When the length is unknown (-1), progress stays 0 and no update is ever posted.
        long total = body.contentLength();
        long done = 0;
        long reported = 0;
        int shown = 0;
        long start = SystemClock.elapsedRealtime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // With total 2,000,000 and done 1,000,000, progress is 50; posting only when it
                // grows caps the updates at about 100.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                if (progress > shown) {
                    shown = progress;
                    // Bytes since the last posted update. Speed is bytes per second since start:
                    // 512,000 bytes after 2,000 ms gives 256,000; the max(1, …) avoids dividing by
                    // zero in the first millisecond.
                    long increment = done - reported;
                    long speed = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                    reported = done;
                    mMain.post(() -> {
                        notification.onUpdateProgress(progress, increment, speed);
                        notification.sendNotify();
                    });
                }
            }
        }
    }

    private void toast(int resId) {
        // The application context lets toasts show even when no activity is in front.
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
