/*
 * Holds one reported violation, built through the nested ViolationBuilder: the tag is fixed when
 * the builder is created, chained setters fill the optional fields, and build copies them into
 * final fields. Several getters expose the same fields under a second name, and summary reduces
 * the record to a single line.
 */
package olympic;

public class ErrorInfo {
    public final int policy;
    public final String message;
    public final String stackTrace;
    public final String exceptionMessage;
    public final Throwable throwable;
    public final String tag;

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public String getMessage() {
        return message;
    }

    public int getPolicy() {
        return policy;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    /**
     * Precedence is the throwable's simple class name plus its message (for example
     * IOException:closed), then the first stack trace line, then message, then exceptionMessage.
     */
    public String summary () {
        if (throwable != null) {
            String errorName = throwable.getClass().getSimpleName();
            String message = throwable.getMessage();
            return message != null ? errorName + ":" + message : errorName;
        } else if (stackTrace != null) {
            String[] lines = stackTrace.split("\n");
            // A trace made only of newlines splits to an empty array and falls through to the
            // message fallback.
            if (lines.length >= 1) {
                return lines[0];
            }
        }
        // Returns null when message and exceptionMessage are both unset.
        return message != null ? message : exceptionMessage;
    }


    public Throwable getThrowable() {
        return throwable;
    }

    public String getTag() {
        return tag;
    }

    /** The kind of problem (the tag), as the reporting plugin reads it. */
    public String getType() {
        return tag;
    }

    /**
     * Same value as getMessage, under another name.
     */
    public String getContent() {
        return message;
    }

    public String getStackInfo() {
        return stackTrace;
    }

    /**
     * Recomputed on every call rather than stored.
     */
    public String getSummary() {
        return summary();
    }

    @Override
    public String toString() {
        // The tag is not part of this text.
        return "ViolationError{" +
                "mPolicy=" + policy +
                ", mMessage='" + message + '\'' +
                ", mStackTrace='" + stackTrace + '\'' +
                ", mExceptionMessage='" + exceptionMessage + '\'' +
                ", mThrowable=" + throwable +
                '}';
    }

    /**
     * Reads each builder field once, so setter calls made on the builder afterwards do not change
     * this instance.
     */
    public ErrorInfo(ViolationBuilder builder) {
        this.tag = builder.getTag(builder);
        this.policy = builder.getPolicy(builder);
        this.message = builder.getMessage(builder);
        this.stackTrace = builder.getStackTrace(builder);
        this.exceptionMessage = builder.getExceptionMessage(builder);
        this.throwable = builder.getThrowable(builder);
    }

    /**
     * Only the tag is needed up front; policy stays 0 and the other fields stay null unless set,
     * and each setter returns the builder for chaining.
     */
    public static class ViolationBuilder {
        public final String tag;
        public int policy;
        public String message;
        public String stackTrace;
        public String exceptionMessage;
        public Throwable throwable;

        public ViolationBuilder(String tag) {
            this.tag = tag;
        }

        /**
         * These static readers take the builder as an argument and return the same values as the
         * instance getters below; the ErrorInfo constructor uses them.
         */
        public static String getTag(ViolationBuilder builder) {
            return builder.tag;
        }

        public static int getPolicy(ViolationBuilder builder) {
            return builder.policy;
        }

        public static String getMessage(ViolationBuilder builder) {
            return builder.message;
        }

        public static String getStackTrace(ViolationBuilder builder) {
            return builder.stackTrace;
        }

        public static String getExceptionMessage(ViolationBuilder builder) {
            return builder.exceptionMessage;
        }

        public static Throwable getThrowable(ViolationBuilder builder) {
            return builder.throwable;
        }

        /**
         * Each call creates a separate ErrorInfo from the current field values, so one builder can
         * produce several records.
         */
        public ErrorInfo build() {
            return new ErrorInfo(this);
        }

        public String getExceptionMessage() {
            return exceptionMessage;
        }

        public String getMessage() {
            return message;
        }

        public int getPolicy() {
            return policy;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public ViolationBuilder setExceptionMessage(String exceptionMessage) {
            this.exceptionMessage = exceptionMessage;
            return this;
        }

        public ViolationBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ViolationBuilder setPolicy(int policy) {
            this.policy = policy;
            return this;
        }

        public ViolationBuilder setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
            return this;
        }

        public ViolationBuilder setThrowable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }
    }

}
