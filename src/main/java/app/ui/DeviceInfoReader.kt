/*
 * Joins the four fields in a fixed order with "|", writing a null field as empty, so equal devices
 * give equal strings.
 */
package app.ui

import android.content.Context
import android.os.Build

/** The facts that identify this device: ANDROID_ID, make, model and build fingerprint. */
object DeviceInfoReader {
    fun getDeviceInfo(context: Context): String =
        listOf(AndroidIdProvider.getAndroidId(context), Build.BRAND, Build.MODEL, Build.FINGERPRINT)
            .joinToString("|") { it ?: "" }
}
