package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.monitor.AppContext;

/** Whether the running app is a debug build (its manifest's debuggable flag), and a line about it. */
public final class DebugUtils {
    private DebugUtils() {
    }

    /** False until AppContext holds the application. */
    public static boolean isDebuggable() {
        Context context = AppContext.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebuggable();
    }

    /** For example "debuggable=false, sdk=35, device=Google Pixel". */
    public static String getDebugInfo() {
        return "debuggable=" + isDebuggable() + ", sdk=" + Build.VERSION.SDK_INT
                + ", device=" + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
