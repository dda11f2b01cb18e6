package com.garrovia.chat.common.manager.zego

import com.garrovia.chat.common.util.AppToast
import app.user.UserManager
import app.vga.ZegoRtcManager
import im.zego.zegoexpress.ZegoExpressEngine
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
        // One setup for every engine: ZegoRtcManager's profile, audio processing and retry times.
        // The instance is also stored in zegoExpressEngine.
        return ZegoRtcManager.createEngine().apply {
            ZegoRtcManager.configureEngine(this)
            zegoExpressEngine = this
        }
    }

    fun loginRoom(engine: ZegoExpressEngine, uid: String?, roomId: String) {
        engine.loginRoom(roomId, ZegoUser(uid))
        AppSdk.recordEvent(LogCategory.room, "loginRoom")
    }


    fun upLoadLog() {
        // The engine (the call's, when one runs) uploads the logs; this does not change the
        // reference in zegoExpressEngine.
        val engine = ZegoRtcManager.createEngine()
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
