/*
 * Chains detection choices onto one StrictMode.VmPolicy.Builder. At build it turns them into an
 * immutable VmPolicy held in a VmPolicyWrapper, and setVmPolicy installs that policy process-wide,
 * replacing whatever VM policy was active. The penalty is chosen only in build, so the order of
 * the detect calls before it does not matter.
 */
package olympic;

import android.os.Build;
import android.os.StrictMode;
import android.os.strictmode.Violation;

import androidx.annotation.NonNull;

import app.monitor.AppContext;
import logging.Logger;
import reporter.StrictModeMonitor;
import violation.ViolationConverter;

/**
 * Wrapper around StrictMode.VmPolicy.Builder, the VM-wide twin of ThreadCompat: the policy built
 * reports each violation to StrictModeMonitor (from API 28; drop box below).
 */
public final class VmCompat {

    public static void setVmPolicy(@NonNull VmPolicyWrapper policy) {
        StrictMode.setVmPolicy(policy.policy);
    }

    public static final class VmPolicyWrapper {
        public final StrictMode.VmPolicy policy;

        public VmPolicyWrapper(StrictMode.VmPolicy policy) {
            this.policy = policy;
        }

        public static final class VmPolicyBuilder {
            /**
             * Each detect method forwards to this builder and returns the wrapper's builder so
             * calls chain. Nothing takes effect until build and setVmPolicy.
             */
            public final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();

            public VmPolicyBuilder detectLeakedClosableObjects() {
                builder.detectLeakedClosableObjects();
                return this;
            }

            public VmPolicyBuilder detectActivityLeaks() {
                builder.detectActivityLeaks();
                return this;
            }

            public VmPolicyBuilder detectLeakedRegistrationObjects() {
                builder.detectLeakedRegistrationObjects();
                return this;
            }

            public VmPolicyBuilder detectLeakedSqlLiteObjects() {
                builder.detectLeakedSqlLiteObjects();
                return this;
            }

            public VmPolicyBuilder detectFileUriExposure() {
                builder.detectFileUriExposure();
                return this;
            }

            public VmPolicyWrapper build() {
                // penaltyListener and Violation exist only from API 28. Older devices use the drop
                // box penalty instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    try {
                        final ViolationConverter converter = new ViolationConverter();
                        // The listener runs on AppContext's executor, not on the thread that
                        // caused the violation. Each Violation is converted by the single
                        // ViolationConverter made here and then sent to StrictModeMonitor.
                        builder.penaltyListener(AppContext.getInstance().getExecutor(), new StrictMode.OnVmViolationListener() {
                            @Override
                            public void onVmViolation(Violation violation) {
                                StrictModeMonitor.getInstance().report(converter.convert(violation));
                            }
                        });
                    } catch (Throwable e) {
                        // If getting the executor or making the converter throws, the error is
                        // logged and build carries on. On API 28 and above the policy then gets no
                        // penalty from this method.
                        Logger.logException(e);
                    }
                } else {
                    builder.penaltyDropBox();
                }
                return new VmPolicyWrapper(builder.build());
            }
        }
    }
}
