/*
 * Drives one audio or video call. It asks the call API for a room as caller or callee, and on
 * success builds a ZegoRtcManager, stores the room and hands control to the subclass through
 * onCallStarted. The engine listener reacts to room login and stream changes, records the other
 * side's stream, and reports events on LiveEventBus channels keyed by the constants in
 * LiveEventKeys. The device and playback methods forward to zegoManager and do nothing while it is
 * null, so they take effect only after a room has been created.
 */
package app.vga

import android.os.SystemClock
import android.view.TextureView
import app.user.UserManager
import app.viewscope.launchRequest
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.manager.zego.FaceunityManager
import com.garrovia.chat.common.manager.zego.TTZegoEventListener
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.CreateRoomResponse
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppSdk
import media.AudioPlayer
import logging.LogCategory
import org.json.JSONObject
import tl.CallApi

abstract class BaseVgaManager {
    val scope: CoroutineScope = MainScope()
    val faceunityManager: FaceunityManager by lazy { FaceunityManager() }
    val callApi: CallApi by lazy { CallApi() }
    /**
     * Must be set before createCallingRoom or createCalledRoom, which return without making a
     * request when it is null. A type of 3 makes a newly created room answer at once.
     */
    var callBean: AudioVideoCallBean? = null
    var room: CreateRoomResponse? = null
    var publishStreamId: String? = null
    var zegoManager: ZegoRtcManager? = null
    /**
     * Set from SystemClock.elapsedRealtime when the remote stream arrives, so a duration measured
     * from it is not affected by wall-clock changes. It stays 0 until then.
     */
    var startTime = 0L
    var isConnect = false //是否接通对方
    var isRemoteStreamAdd = false //对方是否已经加入房间
    var isCallTimeOut = false //通话未接通超时取消

    /**
     * Each call replaces zegoManager with a new engine wrapper. The beauty manager is attached
     * only for video, and it is attached before setupEngine runs.
     */
    fun initZego(mVideoCall: Boolean) {
        zegoManager = ZegoRtcManager()
        if (mVideoCall) {
            zegoManager?.faceunityManager = faceunityManager
        }
        zegoManager?.setupEngine(mVideoCall)
        zegoManager?.listener = object : TTZegoEventListener {

            override fun onRoomDisconnected(errorCode: Int) {
                LiveEventBus.get<Boolean>(EXIT_ROOM_KEY).post(false)
            }


            override fun onRoomStreamUpdate(
                roomID: String?,
                updateType: ZegoUpdateType?,
                streamList: ArrayList<ZegoStream>?,
                extendedData: JSONObject?
            ) {
                // Events for any other room are ignored, and so is this side's own stream, whose
                // id is room.streamId.
                if (roomID == room?.roomId && streamList != null) {
                    streamList.forEach {
                        if (it.streamID != room?.streamId) {
                            //0 表示新增流
                            if (updateType?.value() == 0) {

                                onStreamAdded(it.streamID)
                                LiveEventBus.get<String>(ADD_STREAM_KEY).post(it.streamID)
                            } else {
                                LiveEventBus.get<Boolean>(EXIT_ROOM_KEY).post(true)
                            }
                        }

                    }

                }

            }

            override fun onRoomLoginSuccess() {
                // The room response's streamId is this side's own stream: it is published right
                // after login, and the other side's stream arrives through onRoomStreamUpdate.
                zegoManager?.startPublishing(room?.streamId)
                LiveEventBus.get<Boolean>(PUSH_STREAM_KEY).post(true)

            }

        }

    }

    abstract fun onCallStarted()

    abstract fun isVideoCall(): Boolean


    fun createCallingRoom(type: String) {
        // With no call bean, nothing is requested and no CREATE_ROOM_KEY event is posted.
        val bean = callBean ?: return
        scope.launchRequest(
            onRequest = {
                callApi.createCallingRoom(
                    type,
                    bean
                )
            },
            onSuccess = {
                AppSdk.recordEvent(LogCategory.room, "zego createCallingRoom type: $type")
                onCreateRoomResponse(it)
            }
        )
    }

    fun createCalledRoom(type: String) {
        val bean = callBean ?: return
        scope.launchRequest(
            onRequest = { callApi.createCalledRoom(type, bean) },
            onSuccess = {
                AppSdk.recordEvent(LogCategory.room, "zego createCalledRoom type: $type")
                onCreateRoomResponse(it)
            }
        )
    }

    fun stopPullPush() {
        // A single try covers all three steps, so an exception from the player also skips
        // stopPublishing and the log entry.
        try {
            AudioPlayer.getInstance().stop()
            zegoManager?.stopPublishing()
            AppSdk.recordEvent(LogCategory.room, "zego stopPullPushExitRoom")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


    open fun refuseAnswer() {
        val currentRoom = room ?: return
        scope.launchRequest(
            onRequest = {
                callApi.refuseAnswer(currentRoom.roomId)
            },
            onSuccess = {
                AppSdk.recordEvent(LogCategory.room, "zego refuseAnswer")
                LiveEventBus.get<ApiResponse<Any>>(REFUSE_ANSWER_KEY).post(it)
            }
        )
    }


    fun callTimeOut() {
        val currentRoom = room ?: return
        scope.launchRequest(
            onRequest = { callApi.callTimeOut(currentRoom.roomId) },
            onSuccess = {
                AppSdk.recordEvent(LogCategory.room, "zego callTimeOut")
                isCallTimeOut = true
                LiveEventBus.get<Any?>(CALL_TIMEOUT_KEY).post(it.data)
            }
        )
    }

    private fun onCreateRoomResponse(response: ApiResponse<CreateRoomResponse>) {
        if (response.isSuccess) {
            // The engine is built and room is stored before the event is posted, so observers of
            // CREATE_ROOM_KEY find both ready. room must also be set before answerOrHangup below,
            // because that method reads it.
            initZego(isVideoCall())
            room = response.data
            LiveEventBus.get<ApiResponse<CreateRoomResponse>>(CREATE_ROOM_KEY).post(response)
            // Both branches start the call. A call bean of type 3 first sends an answer with value
            // 1 for the new room's id and stream id.
            if (this.callBean?.type==3) {
                answerOrHangup(1)
                onCallStarted()
            } else {
                onCallStarted()
            }
        } else {
            // On failure, room and zegoManager keep their previous values, and only the response
            // is posted.
            LiveEventBus.get<ApiResponse<CreateRoomResponse>>(CREATE_ROOM_KEY).post(response)
        }
    }
    /**
     * Called for the other side's new stream. Its id becomes publishStreamId, which
     * startLocalAndRemoteView later plays, and the call timer starts here rather than when the
     * call was placed.
     */
    open fun onStreamAdded(streamID: String) {
        isRemoteStreamAdd = true
        AudioPlayer.getInstance().stop()
        //设置推拉流id
        publishStreamId = streamID
        zegoManager?.streamId = streamID
        startTime = SystemClock.elapsedRealtime()
    }

    //开启本地预览
    fun startPreview(preview: TextureView) {
        zegoManager?.startPreview(preview)
    }

    fun setPublishing(mEnable: Boolean) {
        zegoManager?.setMicrophoneMuted(!mEnable)
    }

    fun startLocalAndRemoteView(preview: TextureView, otherView: TextureView) {
        //更新本地预览view
        zegoManager?.updatePreview(preview)
        //播放远端流
        playRemoteView(publishStreamId, otherView)
    }

    fun playRemoteView(streamID: String?, otherView: TextureView) {
        streamID?.let {
            zegoManager?.updatePlayingView(streamID, otherView)
        }

    }

    private fun playRemoteStream(streamID: String?) {
        zegoManager?.startPlayingStream(streamID)
    }

    fun answerOrHangup(answer: Int) {
        AppSdk.recordEvent(LogCategory.room, "zego answerOrHangup type: $answer")
        // The result is ignored. A null room sends null roomId and streamId. The room is read
        // now, before a reset that may follow this call clears it.
        val currentRoom = room
        scope.launch {
            callApi.answerOrHangup(currentRoom?.roomId, currentRoom?.streamId, answer)
        }
    }

    //是否开启麦克风
    fun enableMicrophone(enable: Boolean) {
        zegoManager?.setMicrophoneMuted(!enable)
    }

    //是否开启摄像头
    fun enableCamera(enable: Boolean) {
        zegoManager?.setPreviewEnabled(enable)
    }


    //是否开启扬声器
    fun muteLocalAudio(enable: Boolean) {
        // Passes enable straight to setSpeakerRoute, the same call that setSpeakerEnabled makes.
        zegoManager?.setSpeakerRoute(enable)
    }

    //初始化摄像头 设置摄像头前后
    fun setSpeakerEnabled(enableSpeaker: Boolean) {
        zegoManager?.setSpeakerRoute(enableSpeaker)
    }


    fun resetZegoState() {
        zegoManager?.setSpeakerMuted(false)
        zegoManager?.setSpeakerRoute(true)
    }

    //    连接zego 房间
    fun loginZegoRoom() {
        // Does nothing without a room id or an engine. The uid passed may be null when no user
        // info is loaded.
        if (this.room?.roomId != null)
            zegoManager?.loginRoom(this.room!!.roomId, UserManager.instance.userInfo?.uid)
    }

}
