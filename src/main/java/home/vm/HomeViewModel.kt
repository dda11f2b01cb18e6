/*
 * HomeViewModel loads home-screen data through two repositories into observable holders, runs a
 * Socket.IO connection that reports the user's online state and acts on numeric server push codes,
 * and relays IM conversation actions. initConfigAndSocket starts the flow: the config callback
 * sets amodeEnabled, connectSocket opens the socket, and sign-in info is requested. Each pushed
 * "message" goes through onMessage, which parses the code and posts to LiveEventBus, changes the
 * cached user state, updates payingStateStore or shows a dialog. setSocketOnline and onConnect
 * share pendingOnlineState, so a state set while disconnected is sent after the next connect.
 * onCleared disconnects the socket and removes its listeners.
 */
package home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.dialog.DialogLoveConnectLimit
import com.garrovia.chat.common.dialog.FastHeartDialog
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.LoveConnectLimitBean
import com.garrovia.chat.common.net.entity.OnlineListResponse
import com.garrovia.chat.common.net.entity.OnlineStatusBean
import com.garrovia.chat.common.net.entity.QuitInfoResponse
import com.garrovia.chat.common.net.entity.ReportPayingSocketBean
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.net.entity.SocketIoResponse
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.net.entity.VideoCardResponse
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.home.ui.home.dialog.User2DiamondDialog
import app.ui.AppInstallChecker
import app.ui.DeviceInfo
import app.ui.GsonUtil
import app.ui.MmkvStore
import app.ui.PayingStateStore
import app.ui.fromJson
import logging.AppSdk
import logging.LogCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import java.util.concurrent.ConcurrentHashMap
import log.LogUtil
import pn.HomeRepository
import app.user.AppActivityManager
import app.user.CommonConfigManager
import app.user.ImManager
import app.user.LoginManager
import app.user.MatchCallManager
import app.user.SocketDialogHelper
import app.user.UserInfoViewModel
import app.user.UserManager
import app.user.UserRepository
import unnamed.ObservableValue
import app.startup.AppSettings
import app.config.CallManager as HostConfig
import com.google.gson.JsonParser
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.HttpUrl.Companion.toHttpUrl

class HomeViewModel : BaseViewModel() {

    /**
     * Serves the reward, praise, quit-info, video-card, call-answer, red-packet and online-list
     * requests; it is created on first use.
     */
    private val repository: HomeRepository by lazy { HomeRepository() }

    val socketLiveData: MutableLiveData<SocketDataBean> by lazy { MutableLiveData<SocketDataBean>() }


    //奖励列表
    private val rewardListLiveData = ObservableValue<List<RewardListResponse>>(true)

    fun getRewardListLiveData() = rewardListLiveData

    /**
     * request runs the first lambda and passes its result to the second, which publishes it to
     * rewardListLiveData; the other fetch methods below follow the same pattern.
     */
    fun getRewardList() {
        request({ repository.getRewardList() }, {
            rewardListLiveData.value = it
        })
    }

    //    新的点赞数量
    fun getPraiseNewNum() {
        request({ repository.getPraiseNewNum() }, {
            if (it.isSuccess()) {
                // The value is read through its string form, so 3 gives "3" and then 3, while a
                // form such as "3.0" or a missing key falls back to 0. The count goes to the same
                // NEW_FEED key that push code 1010 uses.
                val num = it.data?.get("num")?.toString()?.toIntOrNull() ?: 0
                LiveEventBus.get<Any>("NEW_FEED").post(num)
            }
        })
    }

    // 获取挽回弹层话术
    private val quitInfoLiveData = ObservableValue<QuitInfoResponse>(false)

    /**
     * The user id is passed straight to the repository, and the answer replaces quitInfoLiveData's
     * value.
     */
    fun getQuitInfo(userId: String) {
        request({ repository.getQuitInfo(userId) }, {
            quitInfoLiveData.value = it
        })
    }

    fun getQuitInfoLiveData(): ObservableValue<QuitInfoResponse> = quitInfoLiveData

    //视频卡片弹窗消息
    private val videoCardLiveData =
        ObservableValue<VideoCardResponse>(false)

    fun getVideoCard() {
        request({ repository.getVideoCard() }, {
            videoCardLiveData.value = it
        })
    }

    fun getVideoCardLiveData(): ObservableValue<VideoCardResponse> = videoCardLiveData

    // 签到信息
    private val signInLiveData = ObservableValue<TodaySignInRecord>(true)

    /**
     * Serves getSignInfo and getAppActivityInfo; it is separate from the home repository above and
     * is also created on first use.
     */
    private val activityRepository: UserRepository by lazy { UserRepository() }
    fun getSignInfo() {
        request({ activityRepository.getSignInfo() }, {
            signInLiveData.value = it
        })
    }

    fun getSignInLiveData() = signInLiveData
    // APP运营弹窗
    private val appActivityLiveData =
        ObservableValue<AppActivityBean>(true)

    fun getAppActivityLiveData() = appActivityLiveData

    fun getAppActivityInfo() {
        request({ activityRepository.getAppActivityInfo() }, {
            appActivityLiveData.value = it
        })
    }

    /**
     * 音视频接听挂断拒绝
     */
    fun answerOrHangup(groupId: String?, friendId: String?, state: Int) {
        // The result lambda is empty, so only the request itself has an effect; state is passed
        // through as given.
        request({ repository.answerOrHangup(groupId, friendId, state) }, {
        })
    }

    // 用户拒绝接听
    fun audioRefuseAnswer(groupId: String?) {
        request({ repository.audioRefuseAnswer(groupId) }, {
        })

    }

    /**
     * socket 相关
     */
    private var socket: Socket? = null
    /**
     * True only when the loaded config has amode == 2; it is checked by push code 1015 and stays
     * false until the loadConfig callback runs.
     */
    private var amodeEnabled: Boolean = false
    /**
     * Null means nothing is waiting to be sent. setSocketOnline sets it while disconnected,
     * onConnect resends it, and the ack of a successful emit clears it.
     */
    private var pendingOnlineState: Boolean? = null
    /**
     * Holds ReportPayingSocketBean entries keyed by userId, filled and cleared by push code 1015.
     */
    private var payingStateStore = PayingStateStore()

    /**
     * amodeEnabled changes only inside the loadConfig callback, while connectSocket and
     * getSignInfo are called right after loadConfig returns.
     */
    fun initConfigAndSocket() {
        CommonConfigManager.loadConfig(viewModelScope) {
            amodeEnabled = (it.amode == 2)
        }
        connectSocket()
        getSignInfo()
    }
     fun connectSocket() {
        try {
            // A missing token is read as an empty string and is still added to the query.
            val token = MmkvStore.getString("LOGIN_TOKEN", "") ?: ""
            // The URL is the configured socket base plus token, os=1, the OS version, the channel
            // name and "manufacturer/model". An invalid base makes toHttpUrl throw; the catch then
            // leaves socket unchanged, and while it is null the ?. calls below do nothing.
            var httpUrl = HostConfig.getSocketUrl().toHttpUrl().newBuilder()
                .addQueryParameter("token", token)
                .addQueryParameter("os", "1")
                .addQueryParameter("osv", AppInstallChecker.getOsVersion())
                .addQueryParameter("channel", AppSettings.getChannelName())
                .addQueryParameter("model", "${DeviceInfo.getManufacturer()}/${DeviceInfo.getModel()}")
                .toString()
            val opts = IO.Options()
            // forceNew makes the client build a new manager instead of reusing a cached one for
            // the same URL.
            opts.forceNew = true
            // After a disconnect, retries start at 2000 ms and back off to at most 10000 ms
            // between attempts.
            opts.reconnectionDelay = 2000//断开重连时间
            opts.reconnectionDelayMax = 10000//最大重连时间
            // The websocket transport is the only one listed, so the client does not fall back to
            // HTTP long-polling.
            opts.transports = arrayOf("websocket")
            socket = IO.socket(httpUrl, opts)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every lifecycle handler except onConnect only logs; onConnect also resends the online
        // state.
        socket?.apply {
            on("connect") { onConnect(it) }
            on("connect_timeout") { onConnectTimeout(it) }
            on("disconnect") { onDisconnect(it) }
            on("reconnect") { onReconnect(it) }
            on("reconnecting") { onReconnecting(it) }
            on("error") { onError(it) }
            on("connect_error") { onConnectError(it) }
            on("reconnect_error") { onReconnectError(it) }
            on("reconnect_failed") { onReconnectFailed(it) }
        }
        socket?.connect()
        // The "message" listener is attached after connect(), separately from the lifecycle
        // listeners.
        socket?.on("message") { onMessage(it) }
    }

    private fun onConnect(args: Array<out Any?>) {
        LogUtil.log("socketIoResult", "EVENT_CONNECT")
        AppSdk.recordInfo(LogCategory.socket, "connect", "socket | 连接成功")
        // 连接后补发在线状态
        if (!BaseApplication.instance.isForeground()) {
            setSocketOnline(false)
        } else {
            pendingOnlineState?.let { setSocketOnline(it) }
        }
    }

    private fun onConnectTimeout(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "connect_timeout", "Socket | 连接超时")
    }

    private fun onDisconnect(args: Array<out Any?>) {
        LogUtil.log("socketIoResult", "EVENT_DISCONNECT")
        // The listener arguments are serialized with Gson so the disconnect reason appears in the
        // log text; the error handlers below do the same.
        AppSdk.recordInfo(LogCategory.socket, "disconnect", "socket | 连接断开 | " + "连接信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onReconnect(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "reconnect", "socket | 重新连接 | " + "连接信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onReconnecting(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "reconnecting", "socket | 重新连接中 | " + "连接信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onError(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "error", "socket | 报错 | " + "错误信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onConnectError(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "connect_error", "socket | 连接报错 | " + "错误信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onReconnectError(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "reconnect_error", "socket | 重新连接报错 | " + "错误信息：${GsonUtil.instance.toJson(args)}")
    }

    private fun onReconnectFailed(args: Array<out Any?>) {
        AppSdk.recordInfo(LogCategory.socket, "reconnect_failed", "socket | 重新连接异常 | " + "错误信息：${GsonUtil.instance.toJson(args)}")
    }

    /**
     * Parsing and dispatch run inside the coroutine, within the try; each
     * numeric code selects one handler, and unknown codes are ignored.
     */
    private fun onMessage(args: Array<out Any?>) {
        // viewModelScope runs on the main dispatcher, so the toast and LiveEventBus posts below
        // happen on the main thread. Any parse error, including an empty args array or a missing
        // JSON field, ends in the catch and the message is dropped.
        viewModelScope.launch {
            try {
                val res = args[0].toString()
                LogUtil.log("socketIoResult", res)
                val jsonObject = JSONObject(res)
                // A message without a numeric code reads as 0, which matches no branch and is
                // ignored.
                val code = jsonObject.optInt("code", 0)
                val dataStr = jsonObject.optString("data", "")
                when (code) {
                    1020 -> {
                        LiveEventBus.get<Any>("WEB_PAY_VIP_SUCCESS").post("")
                    }
                    1019 -> {
                        // A new UserInfoViewModel is constructed here only to call
                        // refreshUserInfo.
                        val userInfoViewModel =
                            UserInfoViewModel()
                        userInfoViewModel.refreshUserInfo()
                    }
                    1018 -> {
                        // A missing "type" makes get return null and the asInt call throws, which
                        // the outer catch absorbs. Type 1 sets state 6 and type 2 resets it to 1;
                        // any other type leaves the state alone, but the cache is saved either
                        // way.
                        val type = JsonParser.parseString(dataStr).asJsonObject.get("type").asInt
                        when (type) {
                            1 -> {
                                val userInfoResponse =
                                    UserManager.getHolder().getUserInfo()
                                userInfoResponse?.state = 6
                            }
                            2 -> {
                                val userInfoResponse =
                                    UserManager.getHolder().getUserInfo()
                                userInfoResponse?.state = 1
                            }
                        }
                        UserManager.getHolder()
                            .saveUserIdCache()
                    }
                    1017 -> {
                        // Same shape as 1018, but type 1 sets state 7 instead of 6.
                        val type = JsonParser.parseString(dataStr).asJsonObject.get("type").asInt
                        when (type) {
                            1 -> {
                                val userInfoResponse =
                                    UserManager.getHolder().getUserInfo()
                                userInfoResponse?.state = 7
                            }
                            2 -> {
                                val userInfoResponse =
                                    UserManager.getHolder().getUserInfo()
                                userInfoResponse?.state = 1
                            }
                        }
                        UserManager.getHolder()
                            .saveUserIdCache()
                    }
                    1016 -> {
                        val bean = dataStr?.fromJson<LoveConnectLimitBean>()
                        bean?.let { DialogLoveConnectLimit.show(it) }
                    }
                    1015 -> {
                        if (!amodeEnabled) {
                            // Status 1 stores the bean under its userId and any other status
                            // removes that user's entry; the whole branch only logs while
                            // amodeEnabled is true.
                            var bean = dataStr?.fromJson<ReportPayingSocketBean>()
                            bean?.let {
                                if (it.status == 1) {
                                    payingStateStore.put(it.userId, it)
                                } else {
                                    payingStateStore.remove(it.userId)
                                }
                            }
                        }else{
                            LogUtil.log("1015","审核模式下不发送支付模式")
                        }
                    }
                    1014 -> {
                        FastHeartDialog.showRecommended(dataStr)
                    }
                    1005 -> {
                        // Unlike most branches, this one parses the whole message res rather than
                        // dataStr, and the toast is shown only when data.content is non-null.
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        var msg = result.data?.content
                        if (result.data?.content != null) {
                            AppToast.show(msg)
                        }
                    }
                    1001 -> {
                        LogUtil.log("logout", "后台封禁账号")
                        // Account ban pushed from the server: the user is logged out of the app
                        // and IM.
                        LoginManager.logoutWithIm()
                    }
                    1002 -> {
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        result.data?.msg?.let {
                            // An empty or null msg posts nothing; 1011 below applies the same rule
                            // to its own event key.
                            if (it.isNotEmpty()) LiveEventBus.get<Any>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE")
                                .post(it)
                        }
                    }
                    1004 -> {
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        result.data?.let {
                            // The dialog is shown from a new coroutine on the main dispatcher, on
                            // whatever activity is on top; with no top activity the push is
                            // dropped.
                            viewModelScope.launch(Dispatchers.Main) {
                                var activity = AppActivityManager.instance.topActivity
                                if (activity != null) {
                                    User2DiamondDialog.show(activity, it)
                                }
                            }
                        }
                    }
                    1007 -> {
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        viewModelScope.launch(Dispatchers.Main) {
                            var activity = AppActivityManager.instance.topActivity
                            activity?.run {
                                // The data is set on the shared helper before show, so the dialog
                                // displays this push's data; result.data may be null and is passed
                                // as is.
                                SocketDialogHelper.instance.setData(result.data)
                                SocketDialogHelper.instance.show(this)
                            }
                        }
                    }
                    1009 -> {
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        // The whole data object is posted, but only when targetUserId is
                        // non-empty.
                        result?.data?.targetUserId?.let {
                            if (it.isNotEmpty()) {
                                LiveEventBus.get<Any>("VIDEO_FREE_TRIAL_USED")
                                    .post(result?.data)
                            }
                        }
                    }
                    1010 -> {
                        // Feeds the same NEW_FEED key as getPraiseNewNum, but here a missing "num"
                        // throws instead of falling back to 0.
                        val num = JsonParser.parseString(dataStr).asJsonObject.get("num").asInt
                        LiveEventBus.get<Any>("NEW_FEED").post(num)
                    }
                    1011 -> {
                        //视频违规警告提示
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        result.data?.msg?.let {
                            if (it.isNotEmpty()) LiveEventBus.get<Any>("VIDEO_VIOLATIONS_WARN")
                                .post(it)
                        }
                    }
                    1012 -> {
                        var result = GsonUtil.instance.fromJson(res, SocketIoResponse::class.java)
                        result.data?.let {
                            LiveEventBus.get<Any>("P2P_MSG_REVOKE_HINT").post(it)
                        }
                    }
                    1008 -> {
                        MatchCallManager.handleMatchCall(dataStr)
                    }
                    1013 -> {
                        // Flags the IM list for refresh and refreshes it, the same pair of steps
                        // that imChanged runs after a successful IM call.
                        ImManager.instance.setRefreshRequired(true)
                        ImManager.refresh()
                    }
                    else -> {

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * Records the state and sends "userOnlineNotice" when connected() reports true; otherwise it
     * keeps the state in pendingOnlineState so onConnect can resend it.
     */
    fun setSocketOnline(online: Boolean) {
        // type=1 不在线；type=0 在线
        socket?.io()?.reconnection(online)
        // 已连接：延迟后上报在线状态
        if (socket?.connected() == true) {
            // The report is sent after a delay of 100 ms for online or 500 ms for offline. Only
            // the ack callback clears pendingOnlineState, so an emit that is never acknowledged
            // leaves any earlier pending state in place.
            viewModelScope.launch {
                val payload = JSONObject().put("type", if (online) 0 else 1)
                val delayTime = if (online) 100L else 500L
                delay(delayTime)
                // connected() is checked again after the delay because the socket may have changed
                // state while waiting; if false, nothing is sent and the pending state stays as it
                // was.
                socket?.takeIf { it.connected() }?.let {
                    LogUtil.log("socketIoResult", payload.toString())
                    // Example: the app goes to the background while disconnected.
                    // pendingOnlineState becomes false and connect() runs; onConnect sees the
                    // background and calls setSocketOnline(false), which now emits type 1 after
                    // 500 ms, and the ack clears the pending state.
                    it.emit("userOnlineNotice", arrayOf(payload)) { ackArgs ->
                        pendingOnlineState = null
                        runCatching {
                            LogUtil.log("socketIoResult-Ack", "$payload ${ackArgs[0]}")
                        }
                    }
                }
            }

            return
        }

        // 未连接：记录最后一次状态并触发连接

        pendingOnlineState = online
        // connect() is called only when connected() is explicitly false; a null socket skips it.
        if(socket?.connected() == false){
            socket?.connect()
        }


    }

    fun reportOpenRedPacket(pickup: Int) {
        // The pickup value is passed through unchanged and the response is ignored.
        request({ repository.reportOpenRedPacket(pickup) }, {})
    }

    /** The unreplied-messages screen: the online states fetched so far, by user id. */
    val onlineMap: MutableMap<String, OnlineStatusBean> = ConcurrentHashMap()

    val onlineListResult = MutableLiveData<OnlineListResponse>()

    fun fetchOnlineStatus(uids: List<String>) {
        // Only non-null data is published; when it is null the LiveData keeps its previous list.
        request({ repository.getOnlineList(uids) }, { it.data?.let { list -> onlineListResult.value = list } })
    }

    /** Marks the conversation with [userId] read in IM; the chat list is read again. */
    fun clearUnread(userId: String) {
        // The empty result lambda ignores the outcome; on success imChanged still triggers the IM
        // list refresh.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, imChanged {})
    }

    /** Pins or unpins the conversation in IM; [onResult] is told whether IM took it. */
    fun updatePinned(conversationID: String, pinned: Boolean, onResult: (Boolean) -> Unit) {
        V2TIMManager.getConversationManager().pinConversation(conversationID, pinned, imChanged(onResult))
    }

    /**
     * On success the callback flags the IM list for refresh, refreshes it, then reports true. On
     * error it reports false with no refresh, and the code and desc are not forwarded.
     */
    private fun imChanged(onResult: (Boolean) -> Unit) = object : V2TIMCallback {
        override fun onSuccess() {
            ImManager.instance.setRefreshRequired(true)
            ImManager.refresh()
            onResult(true)
        }

        override fun onError(code: Int, desc: String?) {
            onResult(false)
        }
    }


    /**
     * disconnect() closes the connection first; off() then removes every listener so no handler
     * runs after the ViewModel is cleared.
     */
    override fun onCleared() {
        socket?.disconnect()
        socket?.off()
        super.onCleared()
    }
}
