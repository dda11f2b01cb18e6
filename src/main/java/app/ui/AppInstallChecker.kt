package app.ui

import android.os.Build
import com.garrovia.chat.common.base.BaseApplication

object AppInstallChecker {
    /** The Android release, e.g. "14". */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** This app's version name from its package, e.g. "1.0.0". */
    fun versionName(): String {
        val app = BaseApplication.instance
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
