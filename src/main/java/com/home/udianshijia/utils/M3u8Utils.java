package com.home.udianshijia.utils;

import java.util.Locale;

public class M3u8Utils {

    /**
     * True when the URL's path ends in ".m3u8" (any case); a query or fragment after it does not
     * matter.
     */
    public static boolean isM3u8(String url) {
        if (url == null) {
            return false;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end).toLowerCase(Locale.ROOT).endsWith(".m3u8");
    }
}
