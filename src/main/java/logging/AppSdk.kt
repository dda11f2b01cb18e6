package logging

import android.app.Application
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SDK 统一入口
 *
 * 初始化流程：
 *   1. AppSdk.initSdk(application, appKey, appSecret, rsaPublicKey, channel, userId)
 *   2. AppSdk.setUserId(userId)
 *   3. 业务代码调用 AppSdk.recordXXX()
 *
 */
object AppSdk {

    private var currentApplication: Application? = null

    fun getApplication(): Application? = currentApplication

    fun setApplication(application: Application?) {
        currentApplication = application
    }

    /**
     * 初始化 SDK
     *
     */
    fun initSdk(
        application: Application,
        appKey: String,
        appSecret: String,
        rsaPublicKey: String,
        channel: String,
        userId: String
    ) {

        // Stored before configuring so getApplication and uploadLog can reach it even if later
        // setup throws.
        currentApplication = application

        val config = c5.b_2().apply {
            this.c = appKey
            this.d = appSecret
            this.e = "1.0.0"
            this.a = application
            this.b = application
            this.g = channel
            this.h = userId
            this.i = rsaPublicKey
        }

        // Both modules are registered on the same instance before the config is applied through s.
        c5.a_2.i().b(c5.c_2.tlog)
        c5.a_2.i().b(c5.c_2.crashreporter)
        c5.a_2.i().l(false)
        c5.a_2.i().s(config)

        l5.b_2.t(l5.a_2.DEBUG)
    }

    /**
     * 记录事件（当前为空实现）
     */
    fun recordEvent(type: LogCategory, content: String) {

    }

    /**
     * TRACE 日志（当前为空实现）
     */
    fun recordTrace(type: LogCategory, tag: String, message: String) {

    }

    /**
     * DEBUG 日志（当前为空实现）
     */
    fun recordDebug(type: LogCategory, tag: String, message: String) {

    }

    /**
     * INFO 日志（当前为空实现）
     */
    fun recordInfo(type: LogCategory, tag: String, message: String) {

    }

    /**
     * WARNING 日志（当前为空实现）
     */
    fun recordWarning(type: LogCategory, tag: String, message: String) {

    }

    /**
     * ERROR 日志（当前为空实现）
     */
    fun recordError(type: LogCategory, tag: String, message: String) {

    }

    /**
     * 设置用户 ID（当前为空实现）
     */
    fun setUserId(userId: String) {

    }

    /**
     * 手动上传日志，当前仅提示上传成功
     */
    fun uploadLog(comment: String) {
        // runCatching keeps a failed toast, for instance with a null application or off the main
        // thread, from crashing the caller.
        runCatching {
            Toast.makeText(
                currentApplication, "日志上传成功", Toast.LENGTH_LONG
            ).show()
        }
    }

    fun log(level: l5.a_2, tag: String, category: String, message: String) {
        // A new formatter per call because SimpleDateFormat is not thread-safe; the time uses the
        // default locale.
        val logTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            .format(Date())
        // Example: message "connected" becomes "connected ----- 2000-01-01 12:00:00.000".
        val content = "$message ----- $logTime"

        when (level) {
            l5.a_2.VERBOSE -> l5.b_2.n(tag, category, content)
            l5.a_2.DEBUG -> l5.b_2.j(tag, category, content)
            l5.a_2.INFO -> l5.b_2.k(tag, category, content)
            l5.a_2.WARN -> l5.b_2.o(tag, category, content)
            // ERROR goes through the same call as INFO.
            l5.a_2.ERROR -> l5.b_2.k(tag, category, content)
            else -> {}
        }
    }
}
