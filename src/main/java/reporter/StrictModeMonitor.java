/*
 * Holds one process-wide dispatcher that sends each ErrorInfo first to a single replaceable
 * listener, then to any number of added listeners in the order they were added. Delivery runs on
 * the executor passed to init when there is one; otherwise it runs synchronously on the thread
 * that called report. This means init can come before or after listeners are registered.
 */
package reporter;

import android.os.strictmode.Violation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import logging.Logger;
import olympic.ErrorInfo;
import util.Reflector;
import violation.ViolationConverter;

/**
 * Where every violation the monitors find is reported: report() hands it to the listener set with
 * setListener and to each one added with addListener, on the executor given to init (or on the
 * reporting thread before init). handleViolation takes a violation the system sends the process
 * (a StrictMode ViolationInfo).
 */
public class StrictModeMonitor {

    public interface ViolationListener {
        void onViolation(ErrorInfo errorInfo);
    }

    private static final StrictModeMonitor INSTANCE = new StrictModeMonitor();

    /**
     * Copy-on-write, so listeners can be added while a dispatch iterates, and that dispatch sees
     * the list as it was; adding the same listener twice makes it run twice.
     */
    private final List<ViolationListener> listeners = new CopyOnWriteArrayList<>();
    private final ViolationConverter converter = new ViolationConverter();
    private volatile ViolationListener listener;
    private volatile Executor executor;

    public static StrictModeMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Executor executor) {
        this.executor = executor;
    }

    public void setListener(ViolationListener listener) {
        this.listener = listener;
    }

    public void addListener(ViolationListener listener) {
        listeners.add(listener);
    }

    public void report(final ErrorInfo errorInfo) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                // The volatile fields are read once into locals (here and for executor below), so
                // a concurrent setListener or init cannot change them between the null check and
                // the use.
                ViolationListener first = listener;
                if (first != null) {
                    first.onViolation(errorInfo);
                }
                for (ViolationListener each : listeners) {
                    each.onViolation(errorInfo);
                }
            }
        };
        Executor target = executor;
        if (target != null) {
            target.execute(dispatch);
        } else {
            dispatch.run();
        }
    }

    /** The system's ViolationInfo holds the Violation itself (API 28 and up). */
    public void handleViolation(Object violationInfo) {
        try {
            // A RuntimeException from the reflective read or the conversion is logged rather than
            // thrown to the caller; a value that is not a Violation is dropped without a report.
            Object violation = Reflector.on(violationInfo).field("mViolation").get();
            if (violation instanceof Violation) {
                report(converter.convert((Violation) violation));
            }
        } catch (RuntimeException e) {
            Logger.logException(e);
        }
    }
}
