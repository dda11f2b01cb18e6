/*
 * Gives Bugly's crash handler extra data when a crash is handled: a map with the X5 WebView crash
 * message under x5crashInfo, and the fixed text "Extra data." as UTF-8 bytes.
 */
package app.startup

import android.app.Application
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView

class CrashCallback(private val application: Application) : CrashReport.CrashHandleCallback() {

    override fun onCrashHandleStart(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): MutableMap<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        // X5内核获取异常信息
        val x5CrashInfo = WebView.getCrashExtraMessage(application)
        map["x5crashInfo"] = x5CrashInfo
        return map
    }

    override fun onCrashHandleStart2GetExtraDatas(crashType: Int, errorType: String?, errorMessage: String?, errorStack: String?): ByteArray? {
        // If encoding throws, the null return means no extra bytes are attached.
        return try {
            "Extra data.".toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

}
