/*
 * Holds the active policy in one static field, which defaults to CallPolicy(0) with every check
 * off. Callers build a policy, install it with setPolicy, and query checks with isEnabled, which
 * masks the installed flags. Each CALL_ constant is a distinct bit, so checks combine freely with
 * OR.
 */
package olympic;

/**
 * Global call policy of the monitors, in the style of PerfCompat: which call checks are on (log,
 * block, stats, trace, report), as bits built by CallPolicyBuilder and set with setPolicy.
 */
public class CallManager {

    public static final int CALL_LOG = 0x1;
    public static final int CALL_BLOCK = 0x2;
    public static final int CALL_STATS = 0x4;
    public static final int CALL_TRACE = 0x8;
    public static final int CALL_REPORT = 0x10;

    public static CallPolicy policy = new CallPolicy(0);

    public static void setPolicy(CallPolicy policy) {
        if (policy == null) {
            throw new IllegalArgumentException("Policy must not null");
        }
        CallManager.policy = policy;
    }

    /**
     * Any shared bit counts. After enableCallLog().enableCallStats() the flags are 0x5, so
     * isEnabled(CALL_STATS) computes 0x5 & 0x4 = 0x4 and returns true, while isEnabled(CALL_BLOCK)
     * computes 0 and returns false. Passing several flags returns true if any one of them is on.
     */
    public static boolean isEnabled(int flag) {
        return (policy.flags & flag) != 0;
    }

    public static class CallPolicy {
        public final int flags;

        public CallPolicy(int flags) {
            this.flags = flags;
        }

        /**
         * Starts with no checks on. Each enable method ORs in one bit and returns the builder for
         * chaining, so calling the same method twice changes nothing.
         */
        public static class CallPolicyBuilder {
            public int flags;

            public CallPolicyBuilder enableCallLog() {
                flags |= CALL_LOG;
                return this;
            }

            public CallPolicyBuilder enableCallBlock() {
                flags |= CALL_BLOCK;
                return this;
            }

            public CallPolicyBuilder enableCallStats() {
                flags |= CALL_STATS;
                return this;
            }

            public CallPolicyBuilder enableCallTrace() {
                flags |= CALL_TRACE;
                return this;
            }

            public CallPolicyBuilder enableCallReport() {
                flags |= CALL_REPORT;
                return this;
            }

            public CallPolicy build() {
                // The built policy copies the int, so later calls on the builder do not alter it.
                return new CallPolicy(flags);
            }
        }
    }
}
