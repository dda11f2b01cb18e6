/*
 * Reads ANDROID_ID from the secure settings; the value can differ per app signing key and changes
 * after a factory reset.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's ANDROID_ID ("" when the system has none). */
object AndroidIdProvider {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
