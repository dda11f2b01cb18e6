/*
 * Checks the API level and then the READ_PHONE_STATE grant before asking TelephonyManager; every
 * failed step returns "", so callers never get null or an exception.
 */
package app.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

/** The phone's IMEI where the system still hands it out (before Android 10, with permission), else "". */
object ImeiUtil {
    @Suppress("DEPRECATION", "MissingPermission")
    fun getIMEI(context: Context): String {
        // From Android 10 (Q) on, deviceId throws SecurityException for regular apps, so the call
        // is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return ""
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return ""
        // A SecurityException, a missing TelephonyManager or a null id all yield "".
        return try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.deviceId ?: ""
        } catch (e: SecurityException) {
            ""
        }
    }
}
