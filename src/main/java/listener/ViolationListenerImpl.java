/*
 * Implements the monitor's violation callback by writing each ErrorInfo as one warning under the
 * OlympicViolation tag. The warning holds its tag and summary, then the stack trace on a new line.
 */
package listener;

import android.util.Log;

import olympic.ErrorInfo;
import reporter.StrictModeMonitor;

/** The launcher's listener of the monitor: writes each violation to the log. */
public class ViolationListenerImpl implements StrictModeMonitor.ViolationListener {
    public static final String TAG = "OlympicViolation";

    @Override
    public void onViolation(ErrorInfo errorInfo) {
        Log.w(TAG, errorInfo.getTag() + " " + errorInfo.summary() + "\n" + errorInfo.getStackTrace());
    }
}
