/*
 * convert builds an ErrorInfo through ErrorInfo.ViolationBuilder. The tag comes from typeOf, the
 * message from the violation, the stack trace as Log formats it, and the violation itself is
 * attached as the throwable. typeOf is static and can be used without a converter.
 */
package violation;

import android.os.strictmode.Violation;
import android.util.Log;

import olympic.ErrorInfo;

/**
 * Turns a StrictMode violation into the monitors' ErrorInfo: its tag is the kind of problem
 * (the names the reporting plugin knows: main thread IO or block, resource or memory leak,
 * security), its message and stack trace the violation's own.
 */
public class ViolationConverter {

    public ErrorInfo convert(Violation violation) {
        return new ErrorInfo.ViolationBuilder(typeOf(violation))
                .setMessage(violation.getMessage())
                .setStackTrace(Log.getStackTraceString(violation))
                .setThrowable(violation)
                .build();
    }

    /** For example DiskReadViolation gives "HA_MAIN_THREAD_IO"; an unknown kind its class name. */
    public static String typeOf(Violation violation) {
        String name = violation.getClass().getSimpleName();
        // Matching is on the simple class name only, so a kind must equal one of the case strings
        // exactly. Any other name, a subclass's included, falls to default and is returned as the
        // tag itself.
        switch (name) {
            case "DiskReadViolation":
            case "DiskWriteViolation":
            case "NetworkViolation":
            case "UnbufferedIoViolation":
                return "HA_MAIN_THREAD_IO";
            case "CustomViolation":
                return "HA_MAIN_THREAD_BLOCK";
            case "LeakedClosableViolation":
            case "SqliteObjectLeakedViolation":
            case "IntentReceiverLeakedViolation":
            case "ServiceConnectionLeakedViolation":
                return "HA_RESOURCE_LEAK";
            case "InstanceCountViolation":
                return "HA_MEM_LEAK";
            case "FileUriExposedViolation":
            case "CleartextNetworkViolation":
            case "ContentUriWithoutPermissionViolation":
                return "HA_SECURITY_GUARD";
            default:
                return name;
        }
    }
}
