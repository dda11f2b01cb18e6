package com.garrovia.chat.common.manager.zego

import android.content.Context
import android.util.Log
import im.zego.zegoexpress.ZegoExpressEngine

/**
 * FaceUnity beauty effects for video calls. The FaceUnity SDK is not part of this build: start-up
 * only records that effects are unavailable.
 */
class FaceunityManager {
    /** Puts the beauty processing into the engine's video path: without the SDK there is none. */
    fun initZegoProcessing(engine: ZegoExpressEngine) {
        engine.setCustomVideoProcessHandler(null)
    }

    companion object {
        var initialized = false
            private set

        fun initFaceunity(context: Context) {
            initialized = true
            Log.i("FaceunityManager", "FaceUnity SDK not available: beauty effects off")
        }

        /** Sends FaceUnity's logs to its support: without the SDK there are none. */
        fun uploadLog() {
            Log.i("FaceunityManager", "FaceUnity SDK not available: no logs to upload")
        }
    }
}
