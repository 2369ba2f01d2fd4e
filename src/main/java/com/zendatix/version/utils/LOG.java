package com.zendatix.version.utils;

import android.util.Log;

/**
 * Log lines of the update module, written to the Android log.
 */
public class LOG {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
