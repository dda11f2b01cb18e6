/*
 * Holds the state of the beauty-effect screens around the Zego engine: the bound effect panel and
 * whether a camera preview runs. The effect calls only clear the engine's custom video processing
 * or write a log line, while the preview calls go to the engine from
 * ZegoExpressEngine.getEngine(). initFaceunity only sets the companion flag. release stops a
 * preview this manager started and drops the panel, so startPreview begins a fresh session.
 */
package com.garrovia.chat.common.manager.zego

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.TextureView
import com.faceunity.nama.ui.FaceUnityEffectsView
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.entity.ZegoCanvas

/**
 * FaceUnity beauty effects for video calls. The FaceUnity SDK is not part of this build: start-up
 * only records that effects are unavailable.
 */
class FaceunityManager {
    /** Puts the beauty processing into the engine's video path: without the SDK there is none. */
    fun initZegoProcessing(engine: ZegoExpressEngine) {
        // A null handler means no custom processing, so frames reach the stream unprocessed.
        engine.setCustomVideoProcessHandler(null)
    }

    /** The effect panel this manager drives, once bound. */
    var effectsView: FaceUnityEffectsView? = null
        private set

    /** Whether the camera preview of the effect settings runs. */
    var previewing = false
        private set

    /** Prepares the effects for a preview: without the SDK there is nothing to load. */
    fun initFaceUnityManager() {
        Log.i("FaceunityManager", "effect preview without the FaceUnity SDK")
    }

    fun initView(view: FaceUnityEffectsView) {
        effectsView = view
    }

    /** Shows the camera in [textureView] through the call engine when one exists. */
    fun startPreview(activity: Activity, textureView: TextureView) {
        // When getEngine() returns null, the preview call is skipped.
        ZegoExpressEngine.getEngine()?.startPreview(ZegoCanvas(textureView), ZegoPublishChannel.MAIN)
        previewing = true
    }

    fun release() {
        // Stops only a preview this manager started, then resets both fields so the manager can be
        // reused.
        if (previewing) ZegoExpressEngine.getEngine()?.stopPreview(ZegoPublishChannel.MAIN)
        previewing = false
        effectsView = null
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
