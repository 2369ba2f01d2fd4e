package com.home.udianshijia.utils;

import java.util.Locale;

public class BytesUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * A byte count in the largest unit it reaches, with two decimals: 1610612736 gives "1.50GB",
     * 2048 gives "2.00KB", 500 gives "500B".
     */
    public static String formatSize(long bytes) {
        if (bytes >= GB) {
            return String.format(Locale.US, "%.2fGB", bytes / (double) GB);
        } else if (bytes >= MB) {
            return String.format(Locale.US, "%.2fMB", bytes / (double) MB);
        } else if (bytes >= KB) {
            return String.format(Locale.US, "%.2fKB", bytes / (double) KB);
        }
        return bytes + "B";
    }
}
