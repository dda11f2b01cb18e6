/*
 * Starts the app's managers and SDKs, with the larger SDK set gated on the protocol consent stored
 * in AppSettings. Before checking consent, initInBackground sets up managers, theme, user data and
 * preferences. Only once consent is stored does it add storage, network, device info, X5,
 * RPVerify, ZIMFacade, Faceunity, IM, Zego and Bugly, and it then sets up push. When consent is
 * missing, initSdk runs a near copy of that SDK set and hands onFinished to AuthChecker. One flag,
 * derived from stored login credentials, gates resumeServices.
 */
package app.startup

import android.app.Application
import android.os.Build
import android.os.Process
import app.ui.AppContextHelper
import app.ui.DeviceInfoProvider
import app.ui.ManagerInitializer
import app.ui.PushConfig
import app.ui.PushInitializer
import app.ui.SpUtil
import app.ui.StorageInitializer
import app.ui.ThemeInitializer
import app.user.AuthChecker
import app.user.CommonConfigManager
import app.user.LoginManager
import app.user.NetworkInitializer
import app.user.UserBootstrap
import app.user.UserManager
import app.vga.ZegoRtcManager
import com.alibaba.security.realidentity.RPVerify
import com.alipay.face.api.ZIMFacade
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.smtt.sdk.QbSdk
import setup.SetupTask
import tracking.StatTracker
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.HashMap

object AppInitializer {
    private var initialized: Boolean = false

    /**
     * Reads the process name from /proc/<pid>/cmdline. Any failure, including an empty file whose
     * null line throws at trim, falls back to the fixed package name.
     */
    fun getProcessName(): String? {
        try {
            val file =
                File("/proc/" + Process.myPid() + "/" + "cmdline")
            val br = BufferedReader(FileReader(file))
            var processName = br.readLine()
            // cmdline ends in NUL terminators, and trimming every char at or below a space strips
            // them along with whitespace.
            processName = processName.trim { it <= ' ' }
            br.close()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
            // This fallback equals the name isMainProcess compares with, so an unreadable cmdline
            // counts as the main process.
            return "com.example.messenger"
        }
    }


    /**
     * Because of runCatching, the first step that throws ends the whole sequence: later steps,
     * push included, are skipped and the error is only printed.
     */
    fun initInBackground(context: Application) {
        runCatching {
            StatTracker.track(1)
            // Set true exactly when no login credentials are stored. resumeServices reads it, and
            // setInitialized can override it.
            initialized = !LoginManager.hasLoginCredentials()

            // 初始化各种管理器
            ManagerInitializer.init(context)
            // 初始化主题相关
            ThemeInitializer.init(context)
            SetupTask.run()
            AppContextHelper.init(context)
            // 初始化用户
            UserBootstrap.init(context)
            // 初始化缓存 SharedPreferences
            SpUtil.initPreferences(context)

            // Within this method AppSettings is first touched here, after SpUtil.initPreferences,
            // and its object initializer reads SpUtil to pick the channel.
            if (AppSettings.isAgreedToProtocol()) {
                StorageInitializer.init(context)
                // 初始化网络
                NetworkInitializer.init()
                // 初始化设备信息
                DeviceInfoProvider.init(context)
                // 初始化x5
                initX5Settings()
                // 初始化实名认证
                RPVerify.init(context)
                // 初始化支付宝
                ZIMFacade.install(context)
                // 初始化Faceunity
                FaceunityManager.initFaceunity(context)
                // 初始化IM
                initIm(context)
                ZegoRtcManager.createEngine()
                // 初始化bugly
                initCrashReport(context)
                // 上报统计启动事件
                CommonConfigManager.reportLaunchEvent(CommonConfigManager.LaunchStage.START)
            }

            // Push setup runs whether or not consent is stored.
            PushInitializer.init(context)

        }.exceptionOrNull()?.printStackTrace()
    }

    fun initCrashReport(application: Application) {
        val userStrategy = CrashReport.UserStrategy(application)
        userStrategy.crashHandleCallback = CrashCallback(application)
        userStrategy.appReportDelay = 20000L

        CrashReport.initCrashReport(application, AppKeys.APP_ID, false, userStrategy)
        CrashReport.setDeviceId(application, CommonConfigManager.getPushDeviceToken())
        CrashReport.setDeviceModel(application, Build.MODEL)

        CrashReport.setAppChannel(application, AppSettings.getChannelName())
        CrashReport.setAppVersion(application, "1.0.0")
        CrashReport.setAppPackage(application, "com.example.messenger")
        // Builds on the guanbao channel are marked as development devices, and every other channel
        // is not.
        CrashReport.setIsDevelopmentDevice(application, AppSettings.isGuanbao())
        UserManager.instance.setUserIdForCrash()
    }

    fun initIm(application: Application) {
        val v2TIMSDKConfig = V2TIMSDKConfig()
        v2TIMSDKConfig.logLevel = 0
        // parseInt throws if PushConfig.appId is not a decimal integer string.
        V2TIMManager.getInstance()
            .initSDK(application, Integer.parseInt(PushConfig.appId), v2TIMSDKConfig, ImListener())
    }

    fun initX5Settings() {
        // A fresh map is built on each call, so both X5 flags reach QbSdk as true every time.
        // initInBackground and initSdk both call this.
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun isMainProcess(): Boolean {
        return "com.example.messenger" == getProcessName()
    }

    fun initSdk(application: Application, onFinished: () -> Unit = {}) {
        // Runs while consent is not stored yet: the consent dialog stores it when the user agrees,
        // and later launches then run these SDKs in initInBackground. When consent already exists,
        // onFinished runs immediately.
        if (!AppSettings.isAgreedToProtocol()) {
            StorageInitializer.init(application)
            NetworkInitializer.init()
            UserBootstrap.init(application)
            // 初始化设备信息
            DeviceInfoProvider.init(application)
            // 初始化x5
            initX5Settings()

            val authChecker = AuthChecker()
            // onFinished rides on AuthChecker's callback, so when it fires depends on that
            // checker. This method goes on with the steps below once check returns.
            authChecker.check(BaseApplication.instance) { onFinished.invoke() }

            // 上报统计授权事件
            CommonConfigManager.reportLaunchEvent(CommonConfigManager.LaunchStage.AUTHORIZE)
            // 初始化实名认证
            RPVerify.init(application)
            // 初始化Faceunity
            FaceunityManager.initFaceunity(application)
            // 初始化IM
            initIm(application)
            ZegoRtcManager.createEngine()
            // 初始化bugly
            initCrashReport(application)
        } else onFinished.invoke()
    }

    fun onAppCreated(application: Application) {
    }

    // 恢复服务
    fun resumeServices(application: Application) {
        // DeviceInfoProvider is re-enabled only while the flag is true; otherwise nothing happens.
        if (initialized) {
            DeviceInfoProvider.setEnabled(true)
        }
    }

    fun setInitialized(value: Boolean) {
        initialized = value
    }
}
