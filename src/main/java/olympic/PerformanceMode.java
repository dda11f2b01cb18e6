/*
 * Holds the process-wide performance policy as a bit mask and routes violations by it. setPolicy
 * stores the mask and executes a plugin for each enabled check bit. Every onViolation entry point
 * funnels into dispatchViolation, which always reports to StrictModeMonitor and then, depending on
 * handling bits in the same mask, logs, asks the window service to show a StrictMode indication,
 * or throws. The field starts at the zero mask, so until a non-zero policy is set no plugin runs
 * and violations are only reported.
 */
package olympic;

import android.content.Context;
import android.util.Log;

import com.taobao.monitor.olympic.plugins.bitmap.OverBitmapPluginImpl;
import com.taobao.monitor.olympic.plugins.block.MainBlockedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.ActivityLeakedPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiReceiverPluginImpl;
import com.taobao.monitor.olympic.plugins.memleak.MultiServicePluginImpl;
import com.taobao.monitor.olympic.plugins.preferences.SharedPreferencesPluginImpl;

import plugin.Flag2Plugin;
import reporter.StrictModeMonitor;
import util.Reflector;

public class PerformanceMode {

    public static final String TAG = "OlympicPerformanceMode";

    /**
     * Check bits occupy the low byte, and FLAG_ALL is exactly their OR.
     */
    public static final int FLAG_BITMAP = 0x1;
    public static final int FLAG_FLAG2 = 0x2;
    public static final int FLAG_ACTIVITY_LEAK = 0x4;
    public static final int FLAG_MULTI_RECEIVER = 0x8;
    public static final int FLAG_MULTI_SERVICE = 0x10;
    public static final int FLAG_MAIN_BLOCKED = 0x20;
    public static final int FLAG_SHARED_PREFS = 0x40;
    public static final int FLAG_128 = 0x80;

    public static final int FLAG_ALL = 0xFF;

    /**
     * Handling bits sit from bit 16 upward, outside FLAG_ALL, so addAll and removeAll never touch
     * them; they decide what dispatchViolation does after reporting.
     */
    public static final int FLAG_LOG_VIOLATION = 0x10000;
    public static final int FLAG_NOTIFY_VIOLATION = 0x20000;
    public static final int FLAG_THROW_VIOLATION = 0x40000;
    public static final int FLAG_SHOW_STRICT_MODE = 0x100000;


    /**
     * Read on every check, so assigning a new policy changes the routing of later violations at
     * once.
     */
    public static PerformanceFlags policy = PerformanceFlags.getDefault();

    public static boolean isActivityLeakEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_ACTIVITY_LEAK) != 0;
    }

    public static boolean isFlag128Enabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_128) != 0;
    }

    public static boolean isSharedPrefsEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_SHARED_PREFS) != 0;
    }

    public static boolean isFlag2Enabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_FLAG2) != 0;
    }

    public static boolean isMainBlockedEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_MAIN_BLOCKED) != 0;
    }

    public static boolean isMultiServiceEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_MULTI_SERVICE) != 0;
    }

    public static boolean isMultiReceiverEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_MULTI_RECEIVER) != 0;
    }

    public static boolean isBitmapEnabled() {
        return (PerformanceFlags.getFlags(policy) & FLAG_BITMAP) != 0;
    }

    /**
     * The parameter is a mask and shadows the field; the result is true when any of its bits is
     * set in the current policy, so isFlagEnabled(FLAG_BITMAP | FLAG_128) is true if either bit is
     * on.
     */
    public static boolean isFlagEnabled(int policy) {
        return (PerformanceFlags.getFlags(PerformanceMode.policy) & policy) != 0;
    }

    public static PerformanceFlags getPolicy() {
        return policy;
    }

    /**
     * Null is rejected before anything changes. The field is assigned first so that the checks
     * below read the new mask, and each call creates and executes new plugin instances for every
     * enabled bit from 0x01 to 0x40; calling it twice with the same flags executes them twice.
     */
    public static void setPolicy(PerformanceFlags policy) {

        if (policy == null) {
            throw new IllegalArgumentException("Policy must not null");
        }

        PerformanceMode.policy = policy;

        // The class lock keeps plugin start-up from two concurrent setPolicy calls from
        // interleaving.
        synchronized (PerformanceMode.class) {
            if (isFlagEnabled(FLAG_BITMAP)) {
                new OverBitmapPluginImpl().execute();
            }
            if (isFlagEnabled(FLAG_FLAG2)) {
                new Flag2Plugin().execute();
            }
            if (isFlagEnabled(FLAG_SHARED_PREFS)) {
                new SharedPreferencesPluginImpl().execute();
            }
            if (isFlagEnabled(FLAG_ACTIVITY_LEAK)) {
                new ActivityLeakedPluginImpl().execute();
            }
            if (isFlagEnabled(FLAG_MULTI_RECEIVER)) {
                new MultiReceiverPluginImpl().execute();
            }
            if (isFlagEnabled(FLAG_MULTI_SERVICE)) {
                new MultiServicePluginImpl().execute();
            }
            if (isFlagEnabled(FLAG_MAIN_BLOCKED)) {
                new MainBlockedPluginImpl().execute();
            }
        }
    }

    /**
     * These eight entry points are interchangeable; none looks at its own penalty name, so all
     * handling is decided by the policy bits in dispatchViolation.
     */
    public static void onViolation(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationLog(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationNotify(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationFlash(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationDeath(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationDialog(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationDropBox(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    public static void onViolationPenalty(ErrorInfo errorInfo) {
        dispatchViolation(errorInfo);
    }

    /**
     * Always throws: the original Throwable becomes the cause when present, otherwise the message
     * becomes the RuntimeException's text.
     */
    public static void throwViolation(ErrorInfo errorInfo) {
        Throwable t = errorInfo.getThrowable();
        if (t == null) {
            throw new RuntimeException(errorInfo.getMessage());
        } else {
            throw new RuntimeException(t);
        }
    }

    /**
     * Calls showStrictModeViolation(true) reflectively on the window service. A null service skips
     * the call, and any Exception from it is swallowed.
     */
    public static void showStrictModeViolation() {
        try {
            if (WindowServiceHolder.getWindowService() != null) {
                WindowServiceHolder.getWindowService().call("showStrictModeViolation", true);
            }
        } catch (Exception ignore) {
            // Do nothing.
        }
    }

    public static void logViolation(ErrorInfo errorInfo) {
        Log.d(TAG, errorInfo.toString());
    }

    /**
     * Order matters: reporting, logging and showing all happen before the throw, so a throwing
     * policy still records the violation. Example: mask 0x50000 (log plus throw) reports, writes a
     * debug log, then throws.
     */
    public static void dispatchViolation(ErrorInfo errorInfo) {

        StrictModeMonitor.getInstance().report(errorInfo);

        if (isFlagEnabled(FLAG_LOG_VIOLATION)) {
            logViolation(errorInfo);
        }

        if (isFlagEnabled(FLAG_SHOW_STRICT_MODE)) {
            showStrictModeViolation();
        }

        if (isFlagEnabled(FLAG_THROW_VIOLATION)) {
            throwViolation(errorInfo);
        }
    }

    /**
     * Immutable, because flags is final and builders produce new instances, so a policy held by
     * PerformanceMode never changes in place.
     */
    public static class PerformanceFlags {

        public static final PerformanceFlags NONE = new PerformanceFlags(0);

        public final int flags;

        public static PerformanceFlags getDefault() {
            return NONE;
        }

        /**
         * A null policy throws NullPointerException here; setPolicy rejects null up front with
         * IllegalArgumentException.
         */
        public static int getFlags(PerformanceFlags policy) {
            return policy.flags;
        }

        public PerformanceFlags(int flags) {
            this.flags = flags;
        }

        public static class PerformanceFlagsBuilder {

            /**
             * Working mask that starts at 0 or at a copy of an existing policy's bits; buildFlags
             * snapshots it, so the builder can keep changing after a build.
             */
            public int initFlags;

            public PerformanceFlagsBuilder(PerformanceFlags policy) {
                initFlags = getFlags(policy);
            }

            public PerformanceFlagsBuilder() {
                initFlags = 0;
            }

            public PerformanceFlagsBuilder addFlag128() {
                addFlags(FLAG_128);
                return this;
            }

            public PerformanceFlagsBuilder removeFlag128() {
                removeFlags(FLAG_128);
                return this;
            }

            public PerformanceFlagsBuilder addAll() {
                addFlags(FLAG_ALL);
                return this;
            }

            public PerformanceFlagsBuilder removeAll() {
                removeFlags(FLAG_ALL);
                return this;
            }

            public PerformanceFlagsBuilder addFlag2() {
                addFlags(FLAG_FLAG2);
                return this;
            }

            public PerformanceFlagsBuilder removeFlag2() {
                removeFlags(FLAG_FLAG2);
                return this;
            }

            public PerformanceFlagsBuilder addSharedPrefs() {
                addFlags(FLAG_SHARED_PREFS);
                return this;
            }

            public PerformanceFlagsBuilder removeSharedPrefs() {
                removeFlags(FLAG_SHARED_PREFS);
                return this;
            }

            public PerformanceFlagsBuilder addActivityLeak() {
                addFlags(FLAG_ACTIVITY_LEAK);
                return this;
            }

            public PerformanceFlagsBuilder removeActivityLeak() {
                removeFlags(FLAG_ACTIVITY_LEAK);
                return this;
            }

            public PerformanceFlagsBuilder addMultiReceiver() {
                addFlags(FLAG_MULTI_RECEIVER);
                return this;
            }

            public PerformanceFlagsBuilder removeMultiReceiver() {
                removeFlags(FLAG_MULTI_RECEIVER);
                return this;
            }

            public PerformanceFlagsBuilder addMultiService() {
                addFlags(FLAG_MULTI_SERVICE);
                return this;
            }

            public PerformanceFlagsBuilder removeMultiService() {
                removeFlags(FLAG_MULTI_SERVICE);
                return this;
            }

            public PerformanceFlagsBuilder addMainBlocked() {
                addFlags(FLAG_MAIN_BLOCKED);
                return this;
            }

            public PerformanceFlagsBuilder removeMainBlocked() {
                removeFlags(FLAG_MAIN_BLOCKED);
                return this;
            }

            public PerformanceFlagsBuilder addBitmap() {
                addFlags(FLAG_BITMAP);
                return this;
            }

            public PerformanceFlagsBuilder removeBitmap() {
                removeFlags(FLAG_BITMAP);
                return this;
            }

            public PerformanceFlagsBuilder addLogViolation() {
                addFlags(FLAG_LOG_VIOLATION);
                return this;
            }

            public PerformanceFlagsBuilder addThrowViolation() {
                addFlags(FLAG_THROW_VIOLATION);
                return this;
            }

            public PerformanceFlagsBuilder addShowStrictMode() {
                addFlags(FLAG_SHOW_STRICT_MODE);
                return this;
            }

            /**
             * ORs in the given bits; bits already set stay set, so repeated adds change nothing.
             */
            public final PerformanceFlagsBuilder addFlags(int flags) {
                initFlags |= flags;
                return this;
            }

            /**
             * Clears the given bits with AND NOT; for example, 0xFF with removeFlags(0x41) gives
             * 0xBE, and clearing an unset bit does nothing.
             */
            public final PerformanceFlagsBuilder removeFlags(int flags) {
                initFlags &= ~flags;
                return this;
            }

            public PerformanceFlags buildFlags() {
                return new PerformanceFlags(initFlags);
            }

        }

    }

    /**
     * The static block runs once, when this class is first used. If the lookup fails, the stack
     * trace is printed, windowService stays null for the life of the process, and
     * showStrictModeViolation then skips its call.
     */
    public static class WindowServiceHolder {
        public static Reflector windowService;

        // Looks up the window manager service through the hidden ServiceManager
        static {
            try {
                Class<?> smClazz = Class.forName("android.os.ServiceManager");
                // Context.WINDOW_SERVICE is passed as the service name, and the result is held as
                // a Reflector for later named calls.
                windowService = Reflector.of(smClazz).call("getSystemService", Context.WINDOW_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public static Reflector getWindowService() {
            return windowService;
        }
    }

}
