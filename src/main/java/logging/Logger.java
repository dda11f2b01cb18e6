/*
 * Static helpers that write to the Android log. Most use the fixed Olympic tag, while info and the
 * three-argument error take the caller's tag. The Throwable variants either hand the exception to
 * Log so that its trace is appended, or, in printStackTrace, format the trace into the message
 * text first.
 */
package logging;

import android.util.Log;

/**
 * The monitors' log (olympic, ha.plugins, app.monitor): each call writes one line to the Android
 * log under the tag "Olympic" (or the caller's tag).
 */
public final class Logger {
    public static final String TAG = "Olympic";

    private Logger() {
    }

    public static void logValue(String name, Object value) {
        Log.d(TAG, name + ": " + value);
    }

    public static void logInfo(String message) {
        // String.valueOf makes a null message log as the text "null" instead of being passed to
        // Log as null.
        Log.i(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, String detail) {
        Log.e(tag, message + ": " + detail);
    }

    public static void error(Throwable e) {
        Log.e(TAG, "error", e);
    }

    public static void warn(Throwable e) {
        Log.w(TAG, e);
    }

    public static void logException(Throwable e) {
        Log.w(TAG, "exception", e);
    }

    public static void printStackTrace(Throwable e) {
        Log.w(TAG, Log.getStackTraceString(e));
    }
}
