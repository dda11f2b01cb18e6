/*
 * Reports small facts about the system and installed packages. getPackageInfo throws when the
 * package is absent, so the Alipay check reports false through runCatching. versionName asks for
 * this app's own package, and a null name becomes empty.
 */
package app.ui

import android.content.Context
import android.os.Build
import com.garrovia.chat.common.base.BaseApplication

object AppInstallChecker {
    /** The Android release, e.g. "14". */
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** Whether the Alipay app is installed. */
    fun isAlipayInstalled(context: Context): Boolean =
        runCatching { context.packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0) }.isSuccess

    /** This app's version name from its package, e.g. "1.0.0". */
    fun versionName(): String {
        val app = BaseApplication.instance
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }
}
