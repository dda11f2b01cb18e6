/*
 * Version-aware wrapper around StrictMode thread policies. ThreadPolicyConfigurer chooses one of
 * three builder implementations from the running SDK level and forwards every fluent call to it.
 * The base implementation writes straight to a StrictMode.ThreadPolicy.Builder but only logs for
 * resource-mismatch and unbuffered-IO options; the API 23 and API 26 subclasses replace those with
 * real calls. On API 28 and later, build also attaches a listener that reports each violation to
 * StrictModeMonitor, and below that it adds the drop-box penalty. setThreadPolicy unwraps the
 * result and installs it.
 */
package olympic;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StrictMode;
import android.os.strictmode.Violation;
import android.util.Log;

import androidx.annotation.NonNull;

import logging.Logger;
import app.monitor.AppContext;
import reporter.StrictModeMonitor;
import violation.ViolationConverter;

import java.util.Locale;

@SuppressWarnings({"unused", "WeakerAccess"})
public final class ThreadCompat {

    // Entry point the builders use for options their SDK level lacks; it simply delegates to
    // logUnsupportedImpl.
    public static void logUnsupported(final String category, final String detail) {
        logUnsupportedImpl(category, detail);
    }

    public static final String TAG = "OlympicThreadCompat";

    public static final String UNSUPPORTED_FORMAT = "%s:%s is not supported";

    // Logs at debug level; for example, category ThreadPolicy and detail Unbuffered IO give
    // "ThreadPolicy:Unbuffered IO is not supported", and Locale.US keeps the text the same on
    // every device locale.
    public static void logUnsupportedImpl(@NonNull final String category,
                                          @NonNull final String detail) {

        Log.d(TAG, String.format(Locale.US, UNSUPPORTED_FORMAT, category, detail));

    }

    /**
     * Set the application's thread policy.
     */
    public static void setThreadPolicy(@NonNull
                                               ThreadPolicyWrapper policy) {
        // StrictMode.setThreadPolicy affects only the calling thread; a null wrapper throws
        // NullPointerException in unwrap.
        StrictMode.setThreadPolicy(ThreadPolicyWrapper.unwrap(policy));
    }

    /**
     * Wrapper for {@link android.os.StrictMode.ThreadPolicy}.
     *
     */
    public final static class ThreadPolicyWrapper {
        /**
         * Platform policy carried from build to setThreadPolicy.
         */
        public final StrictMode.ThreadPolicy policy;

        public ThreadPolicyWrapper(StrictMode.ThreadPolicy policy) {
            this.policy = policy;
        }

        /**
         * Static accessor; a null wrapper throws NullPointerException.
         */
        public static StrictMode.ThreadPolicy unwrap(ThreadPolicyWrapper policy) {
            return policy.policy;
        }


        public static final class ThreadPolicyConfigurer {

            /**
             * Chosen once in the constructor and never replaced, so every call on this configurer
             * goes to the same implementation.
             */
            @NonNull
            public final ThreadPolicyBuilderApi impl;

            /**
             * Construct a ThreadPolicy.Builder.
             */
            public ThreadPolicyConfigurer() {
                // Example: SDK 26 or higher gets the API 26 builder, 23 to 25 the API 23 builder,
                // and anything lower the base builder, where resource-mismatch and unbuffered-IO
                // calls only log.
                final int SDK_INT = Build.VERSION.SDK_INT;
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    impl = new ThreadPolicyApi26Builder();
                } else if (SDK_INT >= Build.VERSION_CODES.M) {
                    impl = new ThreadPolicyApi23Builder();
                } else {
                    impl = new ThreadPolicyBaseBuilder();
                }
            }

            /**
             * Initialize the Builder with a copy of the given ThreadPolicy.
             */
            public ThreadPolicyConfigurer(@NonNull
                                                  StrictMode.ThreadPolicy policy) {
                // Same SDK selection as the no-argument constructor, applied to a builder seeded
                // from the given policy.
                final int SDK_INT = Build.VERSION.SDK_INT;
                if (SDK_INT >= Build.VERSION_CODES.O) {
                    impl = new ThreadPolicyApi26Builder(policy);
                } else if (SDK_INT >= Build.VERSION_CODES.M) {
                    impl = new ThreadPolicyApi23Builder(policy);
                } else {
                    impl = new ThreadPolicyBaseBuilder(policy);
                }
            }

            /**
             * Delegates to the implementation, whose build adds the reporting or drop-box penalty
             * before creating the policy.
             */
            public ThreadPolicyWrapper build() {
                return impl.build();
            }

            /**
             * Each fluent method forwards to impl and returns this, so calls reach the one
             * StrictMode builder in call order; for example, detectAll followed by permitDiskReads
             * leaves disk reads undetected.
             */
            public ThreadPolicyConfigurer detectAll() {
                impl.detectAll();
                return this;
            }

            public ThreadPolicyConfigurer detectCustomSlowCalls() {
                impl.detectCustomSlowCalls();
                return this;
            }

            public ThreadPolicyConfigurer detectDiskReads() {
                impl.detectDiskReads();
                return this;
            }

            public ThreadPolicyConfigurer detectDiskWrites() {
                impl.detectDiskWrites();
                return this;
            }

            public ThreadPolicyConfigurer detectNetwork() {
                impl.detectNetwork();
                return this;
            }

            /**
             * Below API 23 this only logs; from 23 upward it reaches the StrictMode builder.
             */
            public ThreadPolicyConfigurer detectResourceMismatches() {
                impl.detectResourceMismatches();
                return this;
            }

            /**
             * Below API 26 this only logs; from 26 upward it reaches the StrictMode builder.
             */
            public ThreadPolicyConfigurer detectUnbufferedIo() {
                impl.detectUnbufferedIo();
                return this;
            }

            public ThreadPolicyConfigurer penaltyDeath() {
                impl.penaltyDeath();
                return this;
            }

            public ThreadPolicyConfigurer penaltyDeathOnNetwork() {
                impl.penaltyDeathOnNetwork();
                return this;
            }

            public ThreadPolicyConfigurer penaltyDialog() {
                impl.penaltyDialog();
                return this;
            }

            public ThreadPolicyConfigurer penaltyDropBox() {
                impl.penaltyDropBox();
                return this;
            }

            public ThreadPolicyConfigurer penaltyFlashScreen() {
                impl.penaltyFlashScreen();
                return this;
            }

            public ThreadPolicyConfigurer penaltyLog() {
                impl.penaltyLog();
                return this;
            }

            public ThreadPolicyConfigurer permitAll() {
                impl.permitAll();
                return this;
            }

            public ThreadPolicyConfigurer permitCustomSlowCalls() {
                impl.permitCustomSlowCalls();
                return this;
            }

            public ThreadPolicyConfigurer permitDiskReads() {
                impl.permitDiskReads();
                return this;
            }

            public ThreadPolicyConfigurer permitDiskWrites() {
                impl.permitDiskWrites();
                return this;
            }

            public ThreadPolicyConfigurer permitNetwork() {
                impl.permitNetwork();
                return this;
            }

            public ThreadPolicyConfigurer permitResourceMismatches() {
                impl.permitResourceMismatches();
                return this;
            }

            public ThreadPolicyConfigurer permitUnbufferedIo() {
                impl.permitUnbufferedIo();
                return this;
            }


        }

        /**
         * Replaces the base builder's log-only resource-mismatch methods with real calls.
         * TargetApi only informs lint; the configurer's SDK check is what keeps this class off
         * older devices.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public static class ThreadPolicyApi23Builder extends ThreadPolicyBaseBuilder {
            public ThreadPolicyApi23Builder() {
                super();
            }

            public ThreadPolicyApi23Builder(@NonNull
                                                    StrictMode.ThreadPolicy policy) {
                super(policy);
            }

            @Override
            public void permitResourceMismatches() {
                builder.permitResourceMismatches();

            }

            @Override
            public void detectResourceMismatches() {
                builder.detectResourceMismatches();

            }
        }


        /**
         * Inherits the API 23 overrides and adds unbuffered-IO handling, so on API 26 and later
         * every option in ThreadPolicyBuilderApi reaches the StrictMode builder.
         */
        @TargetApi(Build.VERSION_CODES.O)
        public static class ThreadPolicyApi26Builder extends ThreadPolicyApi23Builder {
            public ThreadPolicyApi26Builder() {
                super();
            }

            /**
             * Initialize the Builder with a copy of the given ThreadPolicy.
             */
            public ThreadPolicyApi26Builder(@NonNull
                                                    StrictMode.ThreadPolicy policy) {
                super(policy);
            }

            @Override
            public void detectUnbufferedIo() {
                builder.detectUnbufferedIo();
            }

            @Override
            public void permitUnbufferedIo() {
                builder.permitUnbufferedIo();
            }
        }

        /**
         * Writes every option straight to the wrapped StrictMode builder, except the
         * resource-mismatch and unbuffered-IO pairs, which only log; the subclasses override those
         * two pairs.
         */
        public static class ThreadPolicyBaseBuilder implements ThreadPolicyBuilderApi {
            @NonNull
            public final StrictMode.ThreadPolicy.Builder builder;

            public ThreadPolicyBaseBuilder() {
                builder = new StrictMode.ThreadPolicy.Builder();
            }

            public ThreadPolicyBaseBuilder(@NonNull StrictMode.ThreadPolicy policy) {
                builder = new StrictMode.ThreadPolicy.Builder(policy);
            }

            @Override
            public ThreadPolicyWrapper build() {
                // Only on API 28 and later is the listener used; it receives each thread violation
                // on the AppContext executor.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        final StrictMode.OnThreadViolationListener listener = new StrictMode.OnThreadViolationListener() {

                            // One converter per listener, reused for every violation that listener
                            // receives.
                            public ViolationConverter converter = new ViolationConverter();

                            @Override
                            public void onThreadViolation(Violation violation) {
                                // Each platform Violation is converted before reporting, so
                                // StrictModeMonitor sees the same kind of record PerformanceMode
                                // sends it.
                                StrictModeMonitor.getInstance().report(converter.convert(violation));

                            }
                        };
                        builder.penaltyListener(AppContext.getInstance().getExecutor(), listener);
                    } catch (Throwable e) {
                        Logger.logException(e);
                    }
                } else {
                    // Below API 28 there is no listener penalty, so violations go to the drop box
                    // instead of StrictModeMonitor.
                    builder.penaltyDropBox();
                }
                // Returns a new wrapper on each call; the builder keeps all its settings,
                // including the penalty just added.
                return new ThreadPolicyWrapper(builder.build());
            }

            @Override
            public void penaltyDeath() {
                builder.penaltyDeath();
            }

            @Override
            public void penaltyDropBox() {
                builder.penaltyDropBox();
            }

            @Override
            public void detectAll() {
                builder.detectAll();
            }

            @Override
            public void penaltyLog() {
                builder.penaltyLog();
            }

            @Override
            public void permitCustomSlowCalls() {
                builder.permitCustomSlowCalls();
            }

            /**
             * Unsupported below API 26: this writes only a debug log and leaves detection
             * unchanged.
             */
            @Override
            public void detectUnbufferedIo() {
                logUnsupported(ThreadPolicy, "Unbuffered IO");
            }

            @Override
            public void detectDiskWrites() {
                builder.detectDiskWrites();
            }

            @Override
            public void permitUnbufferedIo() {
                logUnsupported(ThreadPolicy, "Unbuffered IO");
            }

            /**
             * Resource-mismatch options are unsupported below API 23 and only log.
             */
            @Override
            public void permitResourceMismatches() {
                logUnsupported(ThreadPolicy, "Resource mismatches");
            }

            @Override
            public void detectNetwork() {
                builder.detectNetwork();
            }

            @Override
            public void penaltyDeathOnNetwork() {
                builder.penaltyDeathOnNetwork();
            }

            @Override
            public void permitDiskWrites() {
                builder.permitDiskWrites();
            }

            @Override
            public void detectDiskReads() {
                builder.detectDiskReads();
            }

            @Override
            public void penaltyFlashScreen() {
                builder.penaltyFlashScreen();
            }

            @Override
            public void permitDiskReads() {
                builder.permitDiskReads();
            }

            @Override
            public void permitAll() {
                builder.permitAll();
            }

            @Override
            public void detectResourceMismatches() {
                logUnsupported(ThreadPolicy, "Resource mismatches");
            }

            @Override
            public void penaltyDialog() {
                builder.penaltyDialog();
            }

            @Override
            public void permitNetwork() {
                builder.permitNetwork();
            }

            @Override
            public void detectCustomSlowCalls() {
                builder.detectCustomSlowCalls();
            }
        }

        /**
         * Common surface of the three builders. The configurer depends only on this interface, so
         * a new SDK-specific builder must implement it and be added to the selection in both
         * configurer constructors.
         */
        public interface ThreadPolicyBuilderApi {

            /**
             * Category string for unsupported-option logs; implementing classes see it under the
             * simple name ThreadPolicy.
             */
            String ThreadPolicy = "ThreadPolicy";

            void detectAll();

            void detectCustomSlowCalls();

            void detectDiskReads();

            void detectDiskWrites();

            void detectNetwork();

            void detectResourceMismatches();

            void detectUnbufferedIo();

            void penaltyDeath();

            void penaltyDeathOnNetwork();

            void penaltyDialog();

            void penaltyDropBox();

            void penaltyFlashScreen();

            void penaltyLog();

            void permitAll();

            void permitCustomSlowCalls();

            void permitDiskReads();

            void permitDiskWrites();

            void permitNetwork();

            void permitResourceMismatches();

            void permitUnbufferedIo();

            /**
             * Finishes the policy; implementations may add penalties of their own at this point.
             */
            ThreadPolicyWrapper build();
        }
    }
}
