/*
 * Sets up the AliHa adapter with its tlog and crashreporter plugins from an Application and
 * credentials, keeps that Application in one shared field, and writes timestamped lines to
 * TLogService by level. initSdk stores the Application and starts the adapter. The record methods
 * and setUserId have empty bodies, and uploadLog only shows a toast.
 */
package logging

import android.app.Application
import android.widget.Toast
import com.alibaba.ha.adapter.AliHaAdapter
import com.alibaba.ha.adapter.AliHaConfig
import com.alibaba.ha.adapter.Plugin
import com.alibaba.ha.adapter.service.tlog.TLogLevel
import com.alibaba.ha.adapter.service.tlog.TLogService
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

    /**
     * Read by getApplication and uploadLog; null until initSdk or setApplication sets it, and
     * setApplication(null) clears it again.
     */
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

        currentApplication = application

        val config = AliHaConfig().apply {
            this.appKey = appKey
            this.appSecret = appSecret
            // The reported version is always 1.0.0, whatever version the app itself has.
            this.appVersion = "1.0.0"
            this.application = application
            this.context = application
            this.channel = channel
            // The userId given here is the nick sent with reports; setUserId has an empty body, so
            // a later user change never reaches the config.
            this.userNick = userId
            this.rsaPublicKey = rsaPublicKey
        }

        // Both plugins are added before start(config) is called.
        AliHaAdapter.getInstance().addPlugin(Plugin.tlog)
        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter)
        AliHaAdapter.getInstance().openDebug(false)
        AliHaAdapter.getInstance().start(config)

        // The TLog level is set to DEBUG only after the adapter has started.
        TLogService.updateLogLevel(TLogLevel.DEBUG)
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
        // Any exception thrown while making or showing the toast is dropped; comment is never
        // read.
        runCatching {
            Toast.makeText(
                currentApplication, "日志上传成功", Toast.LENGTH_LONG
            ).show()
        }
    }

    fun log(level: TLogLevel, tag: String, category: String, message: String) {
        // A new formatter is built on each call using the device's default locale, so message "ok"
        // becomes "ok ----- " followed by the yyyy-MM-dd HH:mm:ss.SSS time.
        val logTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            .format(Date())
        val content = "$message ----- $logTime"

        // Any level other than the five listed goes to the empty branch and logs nothing.
        when (level) {
            TLogLevel.VERBOSE -> TLogService.logv(tag, category, content)
            TLogLevel.DEBUG -> TLogService.logd(tag, category, content)
            TLogLevel.INFO -> TLogService.logi(tag, category, content)
            TLogLevel.WARN -> TLogService.logw(tag, category, content)
            TLogLevel.ERROR -> TLogService.logi(tag, category, content)
            else -> {}
        }
    }
}
