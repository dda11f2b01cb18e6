package com.garrovia.chat.common.manager.zego

import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.util.AppToast
import app.ui.PushConfig
import app.user.CommonConfigManager
import app.user.UserManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoUser
import logging.AppSdk
import logging.LogCategory

object ZegoEngineManager {
    var zegoExpressEngine: ZegoExpressEngine? = null

    /**
     * 销毁engine
     */
    private fun destroyEngineWithUpload() {
        // The engine is destroyed only when the user is neither synced nor pending; otherwise it
        // stays alive for the active session.
        if (!UserManager.instance.isSynced && !UserManager.instance.isPending) {
            ZegoExpressEngine.destroyEngine(null)
        }
    }

    /**
     * 创建 engine 并配置音频处理与超时时长
     */
    fun createVideoZegoEngine(): ZegoExpressEngine {
        val profile = ZegoEngineProfile().apply {
            appID = PushConfig.appKeyId
            appSign = PushConfig.appSecret
            scenario = ZegoScenario.GENERAL
            application = BaseApplication.instance
        }
        // Audio processing and retry settings are applied right after creation, and the instance
        // is also stored in zegoExpressEngine.
        return ZegoExpressEngine.createEngine(profile, null).apply {
            // 音频设置
            // 启用回声消除 （AEC）
            enableAEC(true)
            enableHeadphoneAEC(true)
            // 回声消除模式
            setAECMode(ZegoAECMode.MEDIUM)

            // 启用自动增益控制 （AGC）
            enableAGC(true)
            // 启用自动噪声抑制 （ANS）
            enableANS(true)
            // 启用瞬态噪声抑制 （ANS）
            enableTransientANS(true)
            // ANS 模式
            setANSMode(ZegoANSMode.SOFT)
            //超时时长
            val appConfig = CommonConfigManager.loadAppConfigFromCache()
            // The default retry time is 15; a cached config value is used only when it is above
            // zero, so zero or negative values fall back to the default.
            var outTime = "15"
            if (null != appConfig && appConfig.zegoTimeoutDuration > 0) {
                outTime = appConfig.zegoTimeoutDuration.toString()
            }
            val engineConfig = ZegoEngineConfig()
            // Room and audio/video retry times share the same value, passed as a string because
            // advancedConfig holds strings.
            engineConfig.advancedConfig["room_retry_time"] = outTime
            engineConfig.advancedConfig["av_retry_time"] = outTime
            // setEngineConfig is static, so this config is not tied to this particular instance.
            ZegoExpressEngine.setEngineConfig(engineConfig)
            zegoExpressEngine = this
        }
    }

    fun loginRoom(engine: ZegoExpressEngine, uid: String?, roomId: String) {
        engine.loginRoom(roomId, ZegoUser(uid))
        AppSdk.recordEvent(LogCategory.room, "loginRoom")
    }


    fun upLoadLog() {
        // A fresh engine is created just to upload logs; this replaces the reference in
        // zegoExpressEngine only when createVideoZegoEngine runs.
        val profile = ZegoEngineProfile().apply {
            appID = PushConfig.appKeyId
            appSign = PushConfig.appSecret
            scenario = ZegoScenario.GENERAL
            application = BaseApplication.instance
        }
        val engine = ZegoExpressEngine.createEngine(profile, null)
        // Both outcomes release the engine the same way, so an upload failure never leaves it
        // alive for that reason.
        engine.uploadLog { errorCode ->
            if (errorCode == 0) {
                destroyEngineWithUpload()
            } else {
                destroyEngineWithUpload()
            }
        }
        // The toast shows right away, before the upload callback reports a result.
        AppToast.show("异常反馈成功")
    }
}
