/*
 * Wraps one ZegoExpressEngine for room login and logout, local preview, publishing and playing
 * streams, and camera, microphone and speaker controls. setupEngine must run first: it reuses the
 * SDK's existing engine or creates one, installs the event handler and applies the shared audio
 * and retry settings. Until then engine is null, and every instance method that goes through it
 * does nothing. Engine callbacks are logged through AppSdk and passed on to listener, and stream
 * changes also reach the overridable onRoomStreamChanged hook. release tears down in a fixed
 * order, using the roomId and streamId kept on this object.
 */
package app.vga

import android.view.TextureView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.TTZegoEventListener
import app.ui.PushConfig
import app.user.CommonConfigManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoAECMode
import im.zego.zegoexpress.constants.ZegoANSMode
import im.zego.zegoexpress.constants.ZegoPublishChannel
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCDNConfig
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineConfig
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import logging.AppSdk
import logging.LogCategory
import org.json.JSONObject

open class ZegoRtcManager {
    /**
     * Null until setupEngine runs; it may be the same engine that other code already created
     * through ZegoExpressEngine.getEngine.
     */
    private var engine: ZegoExpressEngine? = null
    /**
     * Receives the forwarded engine events; when null, events are only logged.
     */
    open var listener: TTZegoEventListener? = null
    /**
     * Must be assigned before setupEngine(true), otherwise the face processing step is skipped by
     * the safe call.
     */
    var faceunityManager: FaceunityManager? = null
    /**
     * Written by loginRoom and read by logoutRoom; it stays empty until the first login.
     */
    var roomId: String = ""
    /**
     * Read only by release to stop playback; nothing in this class assigns it, so callers set it
     * to the stream they play.
     */
    var streamId: String? = null


    /**
     * Subclass hook, called after the listener for each stream update; the default does nothing.
     */
    open fun onRoomStreamChanged(
        roomID: String?,
        updateType: ZegoUpdateType?,
        streamList: ArrayList<ZegoStream>?,
        extendedData: JSONObject?,
    ) {
        // 在这里实现具体的信息变更处理逻辑
    }

    /**
     * Replaces any handler already on the engine; it has no effect while engine is null.
     */
    fun registerEventHandler() {
        // 设置事件回调处理
        engine?.setEventHandler(object : IZegoEventHandler() {
            /**
             * 发布流状态更新回调
             *
             * @param streamID 流 ID
             * @param state 发布流状态，参考 ZegoPublisherState 定义
             * @param errorCode 错误码
             * @param extendedData 扩展信息
             */
            override fun onPublisherStateUpdate(
                streamID: String?,
                state: ZegoPublisherState?,
                errorCode: Int,
                extendedData: JSONObject?,
            ) {
                AppSdk.recordEvent(LogCategory.room, "zego onPublisherStateUpdate state:${state?.value()}")
                // Successful publisher state changes are only logged, never forwarded.
                if (errorCode != 0) {
                    listener?.onPublishFailed(errorCode)
                }
            }

            /**
             * 房间状态更新回调
             *
             * @param roomID 房间 ID
             * @param state 房间状态，参考 ZegoRoomState 定义
             * @param errorCode 错误码
             * @param extendedData 扩展信息
             */
            override fun onRoomStateUpdate(
                roomID: String?,
                state: ZegoRoomState?,
                errorCode: Int,
                extendedData: JSONObject?,
            ) {
                AppSdk.recordEvent(LogCategory.room, "zego onRoomStateUpdate state:${state}")
                when (state) {
                    ZegoRoomState.DISCONNECTED -> {
                        if (errorCode != 0) {
                            listener?.onRoomDisconnected(errorCode)
                        }
                    }

                    // CONNECTED is reported only with a zero error code.
                    ZegoRoomState.CONNECTED -> {
                        if (errorCode == 0) {
                            listener?.onRoomLoginSuccess()
                        }
                    }

                    ZegoRoomState.CONNECTING -> {
                        if (errorCode != 0) {
                            listener?.onRoomConnecting(errorCode)
                        }
                    }

                    else -> {}
                }
                // A non-zero code fires two callbacks: for example, DISCONNECTED with code 1002
                // calls onRoomDisconnected(1002) and then onLoginRoomFailed(1002), even though the
                // room had connected earlier.
                if (errorCode != 0) {
                    listener?.onLoginRoomFailed(errorCode)
                }
            }

            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?,
            ) {
                AppSdk.recordEvent(LogCategory.room, "zego onRoomStreamUpdate state:${updateType?.value()}")
                // The listener gets the update before the onRoomStreamChanged hook runs.
                listener?.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
                onRoomStreamChanged(roomID, updateType, streamList, extendedData)
            }
        })
    }

    /**
     * 开始预览本地视频流的视频画面
     *
     * @param view 渲染视图
     * @param channel 推流通道
     */
    open fun startPreview(
        view: TextureView,
        channel: ZegoPublishChannel = ZegoPublishChannel.MAIN
    ) {
        val canvas = ZegoCanvas(view)
        // ASPECT_FILL keeps the aspect ratio and crops so the view has no empty bands.
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        engine?.startPreview(canvas, channel)
    }

    /**
     * 停止预览本地视频流的视频画面
     *
     * @param channel 推流通道
     */
    open fun stopPreview(channel: ZegoPublishChannel = ZegoPublishChannel.MAIN) {
        engine?.stopPreview(channel)
    }

    /**
     * 开始拉流
     *
     * @param streamID 播放的流 ID
     * @param textureView 渲染视图
     */
    open fun startPlayingStream(
        streamID: String?,
        textureView: TextureView? = null,
        reserved: String? = null,
    ) {
        // Without a view the canvas stays null and no video is rendered for this stream.
        var canvas: ZegoCanvas? = null
        if (textureView != null) {
            canvas = ZegoCanvas(textureView)
            canvas.viewMode = ZegoViewMode.ASPECT_FILL
        }
        engine?.startPlayingStream(streamID, canvas)
    }

    open fun updatePreview(
        view: TextureView,
        channel: ZegoPublishChannel = ZegoPublishChannel.MAIN
    ) {
        val canvas = ZegoCanvas(view)
        canvas.viewMode = ZegoViewMode.ASPECT_FILL
        // Same steps as startPreview; it calls startPreview again with a new canvas.
        engine?.startPreview(canvas, channel)
    }

    /**
     * 开始拉流
     *
     * @param streamID 播放的流 ID
     * @param textureView 渲染视图
     */
    open fun updatePlayingView(
        streamID: String,
        textureView: TextureView? = null,
        reserved: String? = null,
    ) {
        // Passes the same arguments to startPlayingStream.
        startPlayingStream(streamID, textureView, reserved)
    }

    /**
     * 停止拉流
     *
     * @param streamId 要停止播放的流 ID
     */
    open fun stopPlayingStream(streamId: String?) {
        // A null id returns before the engine is touched, so release still works when streamId was
        // never set.
        if (null == streamId) {
            return
        }
        engine?.stopPlayingStream(streamId)
    }

    /**
     * 开始推流
     *
     * @param streamID 推流的流 ID
     * @param channel 推流通道
     * @param cdnConfig 直推 CDN 的地址，为空时不直推 CDN
     */
    open fun startPublishing(
        streamID: String?,
        channel: ZegoPublishChannel = ZegoPublishChannel.MAIN,
        cdnConfig: String? = null,
    ) {
        // Direct-to-CDN is turned on only when a URL is given, and it stays on until
        // stopPublishing turns it off. A later publish without cdnConfig therefore still goes to
        // the CDN unless stopPublishing ran in between.
        if (cdnConfig != null) {
            val zegoCDNConfig = ZegoCDNConfig()
            zegoCDNConfig.url = cdnConfig
            engine?.enablePublishDirectToCDN(true, zegoCDNConfig)
        }
        engine?.startPublishingStream(streamID, channel)
    }

    /**
     * 停止推流
     *
     */
    open fun stopPublishing() {
        engine?.stopPublishingStream()
        // Disable set live streaming to CDN
        engine?.enablePublishDirectToCDN(false, ZegoCDNConfig())
    }

    // 加入房间
    open fun loginRoom(roomId: String, userId: String?) {
        // Stored before login, so logoutRoom targets this room even when the login fails.
        this.roomId = roomId
        // The completion callback only logs the result; listeners learn the outcome from
        // onRoomStateUpdate.
        engine?.loginRoom(
            roomId,
            ZegoUser(userId),
            null
        ) { error: Int, extendedData: JSONObject? ->
            AppSdk.recordEvent(
                LogCategory.room,
                "loginRoom code：$error, data：$extendedData"
            )
        }
    }

    // 退出房间
    open fun logoutRoom() {
        // Uses the stored roomId, which is empty if loginRoom was never called.
        engine?.logoutRoom(roomId) { error: Int, extendedData: JSONObject? ->
            AppSdk.recordEvent(
                LogCategory.room,
                "logoutRoom code：$error, data：$extendedData"
            )
        }
    }

    /**
     * 设置前置摄像头
     *
     * @param bFront
     */
    open fun setFrontCamera(bFront: Boolean) {
        engine?.useFrontCamera(bFront)
    }

    /**
     * 使能摄像头
     *
     * @param enable
     */
    open fun setCameraEnabled(enable: Boolean) {
        engine?.enableCamera(enable)
    }

    //启动音量轮询 interval 毫秒轮询间隔
    open fun startSoundLevelMonitor(interval: Int = 2000) {
        // The interval is in milliseconds, with a default of 2000 ms.
        engine?.startSoundLevelMonitor(interval)
    }

    open fun setPreviewEnabled(enabled: Boolean) {
        if (enabled) {
            engine?.startPreview()
        } else {
            engine?.stopPreview()
        }
    }

    /**
     * 静音麦克风
     *
     * @param isMute
     */
    open fun setMicrophoneMuted(isMute: Boolean) {
        engine?.muteMicrophone(isMute)
    }


    /**
     * 释放所有资源
     */
    open fun destroy() {
        // Only calls release; the engine is not destroyed and the engine field keeps its
        // reference.
        release()
    }

    /**
     * 释放视图相关操作
     */
    open fun release() {
        // Preview, publishing and playback are stopped first, while the event handler is still
        // attached.
        stopPreview()
        stopPublishing()
        stopPlayingStream(streamId)
        // The handler is cleared before logoutRoom, so the room state updates caused by leaving
        // are not forwarded to the listener.
        engine?.setEventHandler(null)
        logoutRoom()
        // Detaches any custom video process handler from the engine.
        engine?.setCustomVideoProcessHandler(null)
    }

    /**
     * Empty hook for subclasses; release does not call it.
     */
    open fun reset() {
    }

    /**
     * 静音扬声器
     *
     * @param muted 静音状态，true = 静音
     */
    open fun setSpeakerMuted(muted: Boolean) {
        engine?.muteSpeaker(muted)
    }

    /**
     * 设置音频设备输出路由是否为扬声器
     *
     * @param enable 是否切换到扬声器
     */
    open fun setSpeakerRoute(enable: Boolean) {
        engine?.setAudioRouteToSpeaker(enable)
    }

    open fun setupEngine(enableFaceunity: Boolean = false) {
        // An existing engine is reused; a new one is created only when the SDK has none.
        engine = ZegoExpressEngine.getEngine() ?: createEngine()
        // Each call installs a fresh handler that replaces the previous one.
        registerEventHandler()

        engine?.also {
            if (enableFaceunity) {
                // 初始化 faceunity
                faceunityManager?.initZegoProcessing(it)
            }
            // Capture volume is set to 100, then the shared audio and retry settings are applied,
            // and output goes to the speaker.
            it.setCaptureVolume(100)
            configureEngine(it)
            it.setAudioRouteToSpeaker(true)
        }
    }

    // 设置推流的占位图片路径
    open fun setDummyCaptureImagePath(filePath: String, channel: ZegoPublishChannel) {
        engine?.setDummyCaptureImagePath(filePath, channel)
    }

    open fun setPlayVolume(streamID: String?, volume: Int) {
        engine?.setPlayVolume(streamID, volume)
    }

    /**
     * Kept static so engines created or held elsewhere can get the same configuration.
     */
    companion object {
        /**
         * The one audio and retry setup of every engine (calls and the log upload of
         * ZegoEngineManager): echo cancelling, gain and noise control, and the retry windows.
         */
        fun configureEngine(engine: ZegoExpressEngine) {
            engine.also {
                it.enableAEC(true)
                it.enableHeadphoneAEC(true)
                it.setAECMode(ZegoAECMode.MEDIUM)
                it.enableAGC(true)
                it.enableANS(true)
                it.enableTransientANS(true)
                it.setANSMode(ZegoANSMode.SOFT) //自定义降噪开关
            }

            // The default is "15". With a cached zegoTimeoutDuration of 30 the value becomes "30";
            // a missing config, 0 or a negative value keeps "15".
            var sTiming = "15"
            val config = CommonConfigManager.loadAppConfigFromCache()
            if (config != null && config.zegoTimeoutDuration > 0) {
                sTiming = config.zegoTimeoutDuration.toString()
            }
            val engineConfig = ZegoEngineConfig()
            // Room reconnection and audio/video retry use the same window.
            engineConfig.advancedConfig["room_retry_time"] = sTiming
            engineConfig.advancedConfig["av_retry_time"] = sTiming
            // setEngineConfig is static, so it applies to the SDK globally rather than to the
            // passed engine.
            ZegoExpressEngine.setEngineConfig(engineConfig)
        }

        fun createEngine(): ZegoExpressEngine {
            val profile = ZegoEngineProfile()
            // The app ID and sign are read from PushConfig.
            profile.appID = PushConfig.appKeyId
            profile.appSign = PushConfig.appSecret
            profile.scenario = ZegoScenario.GENERAL
            profile.application = BaseApplication.instance

            // Created with no event handler; setupEngine installs one right afterwards through
            // registerEventHandler.
            return ZegoExpressEngine.createEngine(profile, null)
        }
    }
}
