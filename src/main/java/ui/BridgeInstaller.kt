/*
 * The checked flag makes the QbSdk check run once per process. When X5 cannot load, later web
 * views fall back to the system WebView.
 */
package ui

import android.app.Activity
import com.tencent.smtt.sdk.QbSdk

/**
 * Readies the web engine before a web screen makes its web view: Tencent X5 where its core loads
 * on this device, else the web views hand on to Android's own WebView.
 */
object BridgeInstaller {
    private var checked = false

    fun install(activity: Activity) {
        if (checked) return
        checked = true
        if (!QbSdk.canLoadX5(activity.applicationContext)) {
            QbSdk.forceSysWebView()
        }
    }
}
