/*
 * Reads the Build fields directly; a null field is returned as an empty string.
 */
package app.ui

import android.os.Build

/** The device's make and model as the system reports them. */
object DeviceInfo {
    fun getBrand(): String = Build.BRAND ?: ""

    fun getModel(): String = Build.MODEL ?: ""

    fun getManufacturer(): String = Build.MANUFACTURER ?: ""
}
