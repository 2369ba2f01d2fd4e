package com.zendatix.version.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class AppInstallUtils {

    /**
     * The system installer's intent for a downloaded APK, shared through a FileProvider.
     *
     * @param authority the provider's authority; null means the module's own provider, declared
     *                  in the manifest as "&lt;package&gt;.upgrate.fileprovider" with
     *                  {@code @xml/upgrate_filepath}
     */
    public static Intent getSystemInstallIntent(Context c, String apkFilePath, String authority) {
        if (authority == null) {
            authority = c.getPackageName() + ".upgrate.fileprovider";
        }
        Uri uri = FileProvider.getUriForFile(c, authority, new File(apkFilePath));
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
