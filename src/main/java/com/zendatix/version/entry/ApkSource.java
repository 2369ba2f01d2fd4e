package com.zendatix.version.entry;

/**
 * What the update endpoint offers, parsed by Gson: the version, its release note and the URL of
 * its APK.
 */
public class ApkSource {
    private int versionCode;
    private String versionName;
    private String releaseNote;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getUrl() {
        return url;
    }
}
