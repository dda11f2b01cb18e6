/*
 * Builds and applies PerformanceMode policies through a wrapper and a fluent builder. Each
 * PerfPolicyBuilder call forwards to a PerformanceFlagsBuilder that sets or clears bits. build
 * snapshots those bits into a PerfPolicyWrapper, and setPolicy unwraps it and hands the flags to
 * PerformanceMode.setPolicy, which starts the matching plugins.
 */
package olympic;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public class PerfCompat {
    public static final String UNSUPPORTED_FORMAT = "%s:%s is not supported";
    public static final String TAG = "OlympicPerfCompat";

    /**
     * Logs at debug level using Locale.US; for example, Perf and Bitmap give "Perf:Bitmap is not
     * supported".
     */
    public static void logUnsupported(@NonNull String category, @NonNull String detail) {
        Log.d(TAG, String.format(Locale.US, UNSUPPORTED_FORMAT, category, detail));
    }

    /**
     * Set the application's performance policy.
     */
    public static void setPolicy(@NonNull PerfPolicyWrapper policy) {
        // A null wrapper throws NullPointerException in unwrap, and a wrapper holding null flags
        // is rejected by PerformanceMode.setPolicy with IllegalArgumentException.
        PerformanceMode.setPolicy(PerfPolicyWrapper.unwrap(policy));
    }

    /**
     * Wrapper for {@link olympic.PerformanceMode.PerformanceFlags}.
     * <p>
     * Use the {@link olympic.PerfCompat.PerfPolicyWrapper.PerfPolicyBuilder} class to create instances
     * of this class
     */
    public static class PerfPolicyWrapper {
        public final PerformanceMode.PerformanceFlags policy;

        public PerfPolicyWrapper(PerformanceMode.PerformanceFlags policy) {
            this.policy = policy;
        }

        public static PerformanceMode.PerformanceFlags unwrap(PerfPolicyWrapper policy) {
            return policy.policy;
        }

        /**
         * Builder class for {@link olympic.PerfCompat.PerfPolicyWrapper}.
         */
        public static final class PerfPolicyBuilder {

            /**
             * All enable and disable calls mutate this one builder and return this for chaining;
             * build can be called again after further changes.
             */
            public PerformanceMode.PerformanceFlags.PerformanceFlagsBuilder mPolicyBuilder;

            /**
             * Construct a PerfPolicyBuilder.
             */
            public PerfPolicyBuilder() {
                mPolicyBuilder = new PerformanceMode.PerformanceFlags.PerformanceFlagsBuilder();
            }

            /**
             * Construct a PerfPolicyBuilder starting from the flags of the given policy.
             */
            public PerfPolicyBuilder(PerformanceMode.PerformanceFlags policy) {
                // Starts from the given policy's bits; for example, building from
                // PerformanceMode.getPolicy() and calling disableBitmapCheck clears only bit 0x1
                // of the current policy.
                mPolicyBuilder = new PerformanceMode.PerformanceFlags.PerformanceFlagsBuilder(policy);
            }

            public PerfPolicyBuilder enableFlag128() {
                mPolicyBuilder.addFlag128();
                return this;
            }

            public PerfPolicyBuilder disableFlag128() {
                mPolicyBuilder.removeFlag128();
                return this;
            }

            /**
             * Sets only the eight check bits covered by FLAG_ALL (0xFF); log, throw and show bits
             * keep their state.
             */
            public PerfPolicyBuilder enableAllChecks() {
                mPolicyBuilder.addAll();
                return this;
            }

            /**
             * Clears the same eight bits and keeps the handling bits; for example, 0x100FF becomes
             * 0x10000.
             */
            public PerfPolicyBuilder disableAllChecks() {
                mPolicyBuilder.removeAll();
                return this;
            }

            public PerfPolicyBuilder enableFlag2() {
                mPolicyBuilder.addFlag2();
                return this;
            }

            public PerfPolicyBuilder disableFlag2() {
                mPolicyBuilder.removeFlag2();
                return this;
            }

            public PerfPolicyBuilder enableSharedPrefsCheck() {
                mPolicyBuilder.addSharedPrefs();
                return this;
            }

            public PerfPolicyBuilder disableSharedPrefsCheck() {
                mPolicyBuilder.removeSharedPrefs();
                return this;
            }

            public PerfPolicyBuilder enableActivityLeakCheck() {
                mPolicyBuilder.addActivityLeak();
                return this;
            }

            public PerfPolicyBuilder disableActivityLeakCheck() {
                mPolicyBuilder.removeActivityLeak();
                return this;
            }

            public PerfPolicyBuilder enableMultiReceiverCheck() {
                mPolicyBuilder.addMultiReceiver();
                return this;
            }

            public PerfPolicyBuilder disableMultiReceiverCheck() {
                mPolicyBuilder.removeMultiReceiver();
                return this;
            }

            public PerfPolicyBuilder enableMultiServiceCheck() {
                mPolicyBuilder.addMultiService();
                return this;
            }

            public PerfPolicyBuilder disableMultiServiceCheck() {
                mPolicyBuilder.removeMultiService();
                return this;
            }

            public PerfPolicyBuilder enableMainBlockedCheck() {
                mPolicyBuilder.addMainBlocked();
                return this;
            }

            public PerfPolicyBuilder disableMainBlockedCheck() {
                mPolicyBuilder.removeMainBlocked();
                return this;
            }

            public PerfPolicyBuilder enableBitmapCheck() {
                mPolicyBuilder.addBitmap();
                return this;
            }

            public PerfPolicyBuilder disableBitmapCheck() {
                mPolicyBuilder.removeBitmap();
                return this;
            }

            /**
             * The throw, log and show bits lie outside FLAG_ALL and must be enabled one by one;
             * with the throw bit set, every dispatched violation ends in a RuntimeException.
             */
            public PerfPolicyBuilder enableThrowViolationCheck() {
                mPolicyBuilder.addThrowViolation();
                return this;
            }

            public PerfPolicyBuilder enableLogViolationCheck() {
                mPolicyBuilder.addLogViolation();
                return this;
            }

            public PerfPolicyBuilder enableShowStrictModeCheck() {
                mPolicyBuilder.addShowStrictMode();
                return this;
            }

            /**
             * Returns a new wrapper over a fresh snapshot; nothing takes effect until
             * PerfCompat.setPolicy is called.
             */
            public PerfPolicyWrapper build() {
                return new PerfPolicyWrapper(mPolicyBuilder.buildFlags());
            }
        }

    }

}
