// Stand-in for Alibaba TLog's logging entry (not served by any registry): lines at or above the
// set level go to the Android log, tagged "tag/category".
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public final class TLogService {
    private static TLogLevel level = TLogLevel.DEBUG;

    private TLogService() {
    }

    public static void updateLogLevel(TLogLevel newLevel) {
        level = newLevel;
    }

    public static void logv(String tag, String category, String content) {
        if (level.compareTo(TLogLevel.VERBOSE) <= 0) Log.v(tag + "/" + category, content);
    }

    public static void logd(String tag, String category, String content) {
        if (level.compareTo(TLogLevel.DEBUG) <= 0) Log.d(tag + "/" + category, content);
    }

    public static void logi(String tag, String category, String content) {
        if (level.compareTo(TLogLevel.INFO) <= 0) Log.i(tag + "/" + category, content);
    }

    public static void logw(String tag, String category, String content) {
        if (level.compareTo(TLogLevel.WARN) <= 0) Log.w(tag + "/" + category, content);
    }
}
