package app.ui

import android.content.Context
import android.os.Build

object AppInstallChecker {
    /** The Android release, e.g. "14". */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** Whether the Alipay app is installed. */
    fun isAlipayInstalled(context: Context): Boolean =
        runCatching { context.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0) }.isSuccess
}
