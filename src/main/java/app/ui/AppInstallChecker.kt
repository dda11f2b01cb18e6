package app.ui

import android.os.Build

object AppInstallChecker {
    /** The Android release, e.g. "14". */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
