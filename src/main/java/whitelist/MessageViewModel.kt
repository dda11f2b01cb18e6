/*
 * Backs a one-to-one chat screen: it loads and trims IM message history, receives live messages
 * through an IM listener, and surfaces read receipts, revokes and edits as LiveData. It also wraps
 * server requests (blacklist, chat info, banners, message income, intimacy) whose results land in
 * LiveData or ObservableValue fields. Construction sets up the proximity sensor and reads the app
 * config for the expiry window. The screen must call addMsgListener to start live delivery and
 * pair registerSensor with unregisterSensor around playback, while onCleared detaches the
 * listener. Incoming messages pass through setNewMsg, which drops hidden kinds and forwards only
 * those from the peer in imBean, and sends go through CallManager once UserManager's check passes.
 */
package whitelist

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.PowerManager
import android.text.format.DateUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImDegreeInfo
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.chat.list.ChatMessageAdapter
import app.ui.MmkvStore
import app.user.AppActivityManager
import app.user.CallLauncher
import app.user.CommonConfigManager
import app.user.ImManager
import app.user.UserManager
import app.viewscope.addPermissionCallback
import com.hjq.permissions.XXPermissions
import res.R
import audio.AudioPlayer
import messaging.CallManager
import menu.MessageMenu
import io.ImRepository
import tracking.StatTracker
import unnamed.ObservableValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MessageViewModel : BaseViewModel(), SensorEventListener {

    /**
     * Set to the raw size of the last page from loadHistoryMessages, counted before conversion or
     * expiry drop anything, so a page of 30 still reads 30 even when fewer messages are shown.
     */
    var pageIndex = 0

    var sceneType = 0
    private var sensorManager: SensorManager? = null//获取传感器管理服务
    private var sensor: Sensor? = null // 获取传感器类型
    private var powerManager: PowerManager? = null

    private var wakeLock: PowerManager.WakeLock? = null//电源锁

    var imBean: ImBean? = null
    /**
     * Remembers the last routing chosen in onSensorChanged, so setSpeaker is only called when a
     * reading crosses between near and far, not on every sensor event.
     */
    private var proximityState = 0 // 0=未知, 1=近(听筒), 2=远(免提)

    /**
     * Looks up the proximity sensor and a proximity wake lock; a service or sensor the device
     * lacks leaves its field null, and the manager and lock are only used through safe calls.
     * Called from init, so it runs once per view model.
     */
    @SuppressLint("InvalidWakeLockTag")
    fun initSensors() {
        sensorManager = BaseApplication.instance.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        powerManager = BaseApplication.instance.getSystemService(Context.POWER_SERVICE) as? PowerManager
        wakeLock = powerManager?.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "powerManager")
        // Not reference counted, so a single release undoes any number of acquires.
        wakeLock?.setReferenceCounted(false)
    }

    /**
     * Cleared by clearFlagForCode for code 120006; other classes read it only through
     * isLoadingEnabled.
     */
    private var loadingEnabled: Boolean = false
    val isLoadingEnabled: Boolean
        get() = loadingEnabled

    /** The size of the last history page that came back; a short page is the last one. */
    var cloudPageIndex = 0
    /**
     * Like loadingEnabled, each of these three flags is only cleared by clearFlagForCode, each for
     * its own code.
     */
    private var sendEnabled: Boolean = false
    private var imEnabled: Boolean = false
    private var callEnabled: Boolean = false
    /**
     * Guards setNewMsg, so messages arriving from the IM listener and from CallManager's listener
     * are filtered one at a time.
     */
    val lock = Any()
    val pageSize = 30
    var historyEnabled = true
    /**
     * Age limit in seconds for history messages; 7 * 24 * 60 * 60 is 604800, and init replaces it
     * with the config's delete1v1MsgSecond when that value is positive.
     */
    var deleteMsgSeconds = 7 * 24 * 60 * 60L

    private val repository: ImRepository by lazy { ImRepository() }

    val addBlackListResult = ObservableValue<Any>()

    /**
     * Only a successful response reaches addBlackListResult; a failed one leaves observers
     * untouched.
     */
    fun addBlackList(uid: String) {
        launchRequest ( { repository.addBlackList(uid) },
            onSuccess = {
                if (it.isSuccess()) {
                    addBlackListResult.value = it
                }
            },
        )
    }

    val removeBlackListResult = ObservableValue<Any>()

    /**
     * Mirrors addBlackList: observers of removeBlackListResult only hear about successes.
     */
    fun removeBlackList(uid: String) {
        launchRequest ( { repository.removeBlackList(uid) },
            onSuccess = {
                if (it.isSuccess()) {
                    removeBlackListResult.value = it
                }
            },
        )
    }

    /**
     * Pages from loadC2CHistoryMessages, kept in the order IM returns them.
     */
    val messageListLiveData = MutableLiveData<MutableList<ImMessageInfo>>()
    /**
     * Pages from loadHistoryMessages, reversed to oldest first and already stripped of expired
     * messages.
     */
    val pendingMessageListLiveData = MutableLiveData<MutableList<ImMessageInfo>>()
    /**
     * Live messages from the current peer, set on the main thread by setNewMsg.
     */
    val newMsgLiveData = MutableLiveData<ImMessageInfo>()
    val updatedMessageLiveData = MutableLiveData<ImMessageInfo>()
    /**
     * Carries the ID of a revoked message, not display text.
     */
    val tipLiveData = MutableLiveData<String>()
    val receiptLiveData = MutableLiveData<MutableList<V2TIMMessageReceipt>>()
    val chatResponseState = ObservableValue<ImChatResponse>()

    /**
     * Only a successful response replaces UserManager's chatResponse, which shouldShowTopicGuide
     * reads later. chatResponseState and the IM_GET_CHAT_INFO bus event receive every response, so
     * bus listeners get whatever data it holds, even after a failure.
     */
    fun loadChatInfo(targetUid: String) {
        launchRequest ( { repository.getChatInfo(targetUid) },
            onSuccess = {
                if (it.isSuccess()) {
                    UserManager.instance.chatResponse = it.data
                }
                chatResponseState.value = it

                LiveEventBus.get<ImChatResponse>("IM_GET_CHAT_INFO").post(it.data)
            },
        )
    }

    /** The peer's info as the chat knows it (name, avatar, intimacy): the chat info, read again. */
    fun loadUserInfo(userId: String) = loadChatInfo(userId)

    val figureApplyResult = ObservableValue<FigureApplyResponse>()

    /**
     * Publishes every response, successful or not.
     */
    fun getFigureApplyInfo() {
        launchRequest ( { repository.getFigureApplyInfo() },
            onSuccess = { figureApplyResult.value = it },
        )
    }

    val bannerLiveData = MutableLiveData<BannerResponse>()

    val commonWordsState = ObservableValue<Any>()

    val messageIncomeLiveData = MutableLiveData<MessageIncomeResponse>()

    /**
     * Created once on first use, so addMsgListener and onCleared register and remove the very same
     * instance with both the IM SDK and CallManager.
     */
    private val msgListener by lazy {
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(message: V2TIMMessage?) {
                if (message == null) {
                    return
                }
                setNewMsg(message)
            }

            override fun onRecvMessageReadReceipts(receiptList: MutableList<V2TIMMessageReceipt>?) {
                if (receiptList.isNullOrEmpty()) {
                    return
                }
                receiptLiveData.value = receiptList
            }

            override fun onRecvMessageRevoked(msgID: String) {
                tipLiveData.value = msgID
            }

            override fun onRecvMessageModified(message: V2TIMMessage) {
                super.onRecvMessageModified(message)
                // When CallManager cannot convert the message, the elvis return skips the update
                // instead of posting null.
                updatedMessageLiveData.value = CallManager.toMessageInfo(message) ?: return
            }
        }
    }

    /**
     * Sensor setup runs at construction; until the config callback runs, the 604800 second default
     * applies.
     */
    init {
        initSensors()

        CommonConfigManager.loadAppConfigWithDefaults {
            // A zero or negative config value keeps the default.
            if (it.delete1v1MsgSecond > 0) {
                deleteMsgSeconds = it.delete1v1MsgSecond
            }
        }
    }

    /**
     * Must be called by the screen for live messages to arrive; the constructor does not register
     * the listener.
     */
    fun addMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener)
        CallManager.addMessageListener(msgListener)
    }

    /**
     * Removes the listener from both sources before the base class clears up, so their callbacks
     * stop reaching this view model.
     */
    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        CallManager.removeMessageListener(msgListener)
        super.onCleared()
    }

    /**
     * Filters one incoming message: hidden or side-effect kinds are dropped, and only messages
     * whose userId matches imBean's peer reach newMsgLiveData. The LiveData write is launched on
     * Main, so it happens on the main thread whatever thread the listener runs on.
     */
    private fun setNewMsg(message: V2TIMMessage) {
        synchronized(lock) {
            val messageInfo = CallManager.toMessageInfo(message)
            if (messageInfo == null) {
                return
            }
            // 亲密度更新
            if (messageInfo.customBean?.showMessage == 3) {
                val customBean = messageInfo.customBean
                if (customBean != null && customBean.type == 12) {
                    val degreeInfo = ImDegreeInfo()
                    degreeInfo.targetId = messageInfo.userId ?: ""
                    degreeInfo.degree = customBean.degree
                    degreeInfo.degreeImInput = customBean.degreeImInput
                    degreeInfo.degreeIcon = customBean.degreeIcon
                    degreeInfo.degreeLevel = customBean.degreeLevel
                    degreeInfo.degreeTip = customBean.degreeTip
                    LiveEventBus.get<ImDegreeInfo>("ON_INTIMACY_TO_P2P").post(degreeInfo)
                }
                return
            }
            // showMessage 1 is kept only for the user's own copy, and showMessage 2 only for a
            // received copy.
            if (messageInfo.customBean?.showMessage == 1 && !messageInfo.isSelf) {
                return
            }
            if (messageInfo.customBean?.showMessage == 2 && messageInfo.isSelf) {
                return
            }
            // These type and subtype pairs, and types 1 and 13 whatever their subtype, never reach
            // newMsgLiveData.
            if (messageInfo.customBean?.type == 3 && messageInfo.customBean?.subtype == 1) {
                return
            }
            if (messageInfo.customBean?.type == 6 && messageInfo.customBean?.subtype == 1) {
                return
            }
            if (messageInfo.customBean?.type == 1) {
                return
            }
            if (messageInfo.customBean?.type == 13) {
                return
            }
            // Messages from other conversations stop here; received ones from the peer are marked
            // read before being shown.
            if (messageInfo.userId == imBean?.userId) {
                if (!messageInfo.isSelf) messageInfo.userId?.let { markMessageAsRead(it) }
                viewModelScope.launch(Dispatchers.Main) { newMsgLiveData.value = messageInfo }
            }
        }
    }

    /**
     * Gathers the keys of received messages that carry a gold value, then asks the server for
     * their income state. A message with no local data, or local data but no income bean, uses the
     * cloud key; one with an income bean uses that bean's key only while incomeState is below 2, a
     * null state counting as 0. Example: states null, 1 and 2 give two keys. Guests skip this, and
     * empty keys are dropped before the request.
     */
    fun collectIncomeKeys(data: MutableList<ImMessageInfo>) {
        if (UserManager.instance.isGuest()) {
            return
        }
        // An exception while walking the list is printed and swallowed, and no request is made for
        // that batch.
        try {
            val tempList = mutableListOf<String>()
            for (item in data) {
                if (item.isSelf) {
                    continue
                }
                if (item.cloudCustomBean == null) {
                    continue
                }
                if (item.cloudCustomBean?.gold.isNullOrEmpty()) {
                    continue
                }
                if (item.localCustomBean == null) {
                    item.cloudCustomBean?.customerMsgKey?.let { tempList.add(it) }
                } else {
                    if (item.localCustomBean?.msgIncomeBean != null) {
                        if ((item.localCustomBean?.msgIncomeBean?.incomeState ?: 0) < 2) {
                            item.localCustomBean?.msgIncomeBean?.customerMsgKey?.let { tempList.add(it) }
                        }
                    } else {
                        item.cloudCustomBean?.customerMsgKey?.let { tempList.add(it) }
                    }
                }
            }
            val filterList = tempList.filter { it.isNotEmpty() }
            if (filterList.isNotEmpty()) {
                getMessageIncome(filterList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取消息收益状态
     * @param tencentMsgKeyList List<String>
     */
    fun getMessageIncome(tencentMsgKeyList: List<String>) {
        // Only a successful response that has data updates messageIncomeLiveData.
        launchRequest(
            { repository.fetchMessageIncome(tencentMsgKeyList) },
            onSuccess = {
                if (it.isSuccess()) {
                    it.data?.let { response ->
                        messageIncomeLiveData.value = response
                    }
                }
            },
        )
    }

    /**
     * Codes not listed here leave every flag as it is.
     */
    private fun clearFlagForCode(code: Int) {
        when (code) {
            120006 -> loadingEnabled = false
            120009 -> sendEnabled = false
            120010 -> imEnabled = false
            120011 -> callEnabled = false
        }
    }

    /**
     * Starts the call from the permission callback, which does not read its two arguments; uid,
     * nick and avatar are each null when audioVideoCallBean is null.
     */
    fun startAudioCall(context: Context, fragment: Fragment, calling: Boolean, audioVideoCallBean: AudioVideoCallBean?) {
        val request = XXPermissions.with(context)
            .permission(Manifest.permission.RECORD_AUDIO)
        request.addPermissionCallback { _, _ ->
            CallLauncher.instance.startCall(context, calling, audioVideoCallBean?.uid, audioVideoCallBean?.userNick, audioVideoCallBean?.avatar, TTCallSourceType.callHistory)
        }
    }

    /** Asks for the microphone, which recording needs; the user holds the button again once granted. */
    fun requestRecordPermission(context: Context, fragment: Fragment, calling: Boolean, audioVideoCallBean: AudioVideoCallBean?) {
        XXPermissions.with(context)
            .permission(Manifest.permission.RECORD_AUDIO)
            .addPermissionCallback { _, _ -> }
    }

    fun showMessageMenu(clickView: View, lastVisibleItem: Int, message: ImMessageInfo?, data: MutableList<ImMessageInfo>, adapter: ChatMessageAdapter?, context: Context) {
        if (message == null) {
            return
        }
        MessageMenu.instance.create(context, clickView, lastVisibleItem, message, data, adapter).show()
    }

    /**
     * Does nothing until imBean holds a userId; the nickname and face URL come from the same bean.
     */
    fun startChat(activity: FragmentActivity?, calling: Boolean) {
        imBean?.userId?.let { userId ->
            CallLauncher.instance.startCall(activity, calling, userId, imBean?.nickName, imBean?.faceUrl, TTCallSourceType.messageView, buyFrontPage = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage, resourceKey = "")
        }
    }

    /**
     * Confirm revokes the message and refreshes the adapter; cancel only clears the flag for code.
     * Without a top activity no dialog is shown and the flag is not cleared.
     */
    fun showRevokeDialog(messageInfo: ImMessageInfo, adapter: ChatMessageAdapter?, code: Int) {
        val activity = AppActivityManager.instance.topActivity
        if (activity != null) {
            BaseDialog.factory.createAndShow(activity, "温馨提示", "内容包含违禁内容，是否要撤回该消息", "继续聊天", "撤回消息", onConfirm = {
                revokeMessage(messageInfo, adapter)
            }, onCancel = {
                clearFlagForCode(code)
            })
        }
    }

    /**
     * The flag for code is cleared from the tip's callback, so without a top activity it is left
     * as it is.
     */
    fun showTipDialog(tip: String?, code: Int) {
        val activity = AppActivityManager.instance.topActivity
        if (activity != null) {
            ImManager.showTip(activity, tip) {
                clearFlagForCode(code)
            }
        }
    }

    /** The tip for a refused send; without a [tip], that common words are what can be sent. */
    fun showUserDialog(tip: String?, code: Int) =
        showTipDialog(tip ?: BaseApplication.instance.getString(R.string.topic_guide_dialog_content), code)

    /**
     * Runs on IO and hands back, on the main thread, the IDs of the user's own gold-bearing
     * messages sent at or after curMessage, leaving curMessage itself out, with maxTime the latest
     * of their times. Example: curMessage at 100 and other own gold messages at 90, 100 and 150
     * give two IDs and maxTime 150. A null curMessage makes the floor 0.
     */
    fun collectMessageKeys(curMessage: ImMessageInfo?, data: MutableList<ImMessageInfo>, callback: (list: List<String>, maxTime: Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = ArrayList<String>()
            var maxTime = 0
            val curTime = curMessage?.msgTime?.toInt() ?: 0
            for (item in data) {
                if (item.cloudCustomBean?.gold.isNullOrEmpty()) {
                    continue
                }
                if (curMessage?.msgId == item.msgId) {
                    continue
                }
                val time = item.msgTime.toInt()
                if (time < curTime) {
                    continue
                }
                if (item.isSelf) {
                    item.msgId?.let { list.add(it) }
                    if (time > maxTime) {
                        maxTime = time
                    }
                }
            }
            withContext(Dispatchers.Main) {
                callback(list, maxTime)
            }
        }
    }

    /**
     * 撤回消息
     */
    fun revokeMessage(messageInfo: ImMessageInfo, adapter: ChatMessageAdapter?) {
        // The first callback refreshes the whole adapter; the second does nothing.
        CallManager.revoke(messageInfo, {
            adapter?.notifyDataSetChanged()
        }, { })
    }

    /**
     * callback runs whenever the response has data; it is not gated on isSuccess.
     */
    fun getQinmi(targetId: String, callback: (IMQinMiBean) -> Unit) {
        launchRequest(
            request = { repository.getQinmi(targetId) },
            onSuccess = {
                it.data?.let { data -> callback(data) }
            },
        )
    }

    /**
     * Records the statistic first, with "1" for pinning and "2" for unpinning, then asks IM to
     * pin; the outcome is not reported.
     */
    fun setConversationPinned(conversationID: String, pinned: Boolean) {
        StatTracker.track(37,
            if (pinned) "1" else "2" , "1")

        V2TIMManager.getConversationManager().pinConversation(conversationID, pinned, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * Marks the C2C conversation with userId as read; errors are dropped.
     */
    fun markMessageAsRead(userId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /**
     * msgTime is compared in seconds against currentTimeMillis / 1000. Messages older than
     * deleteMsgSeconds are deleted through CallManager and removed from the list in place; one
     * exactly at the limit stays. Example: with 604800, a message 691200 seconds old is removed
     * before the caller posts the list.
     */
    private fun deleteExpiredMessages(data: MutableList<ImMessageInfo>) {
        val currentTime = System.currentTimeMillis() / 1000
        val list = data.filter { currentTime - it.msgTime > deleteMsgSeconds }
        if (list.isNotEmpty()) {
            CallManager.deleteMessages(list) { }
        }

        // Both passes use the one currentTime, so the removed messages are exactly those handed to
        // CallManager.
        data.removeAll { message -> currentTime - message.msgTime > deleteMsgSeconds }
    }

    /**
     * Results go to pendingMessageListLiveData on the main thread; a null lastMessage leaves
     * lastMsg unset, and errors post nothing.
     */
    fun loadHistoryMessages(userId: String?, lastMessage: ImMessageInfo?, isUp: Boolean, count: Int = pageSize) {
        val option = V2TIMMessageListGetOption()
        option.count = count
        // isUp asks for messages older than the anchor; otherwise newer ones are fetched.
        if (isUp) {
            option.getType = 1
        } else {
            option.getType = V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
        }
        if (lastMessage != null) {
            option.lastMsg = lastMessage.timMessage
        }
        option.userID = userId
        V2TIMManager.getMessageManager().getHistoryMessageList(option, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>?) {
                viewModelScope.launch(Dispatchers.IO) {
                    // Messages that CallManager cannot convert are dropped before the expiry
                    // check. A null list yields an empty page. IM gives the page newest first;
                    // the list shows it oldest first.
                    pageIndex = list?.size ?: 0
                    cloudPageIndex = pageIndex
                    val messages = list?.asReversed()?.mapNotNull { CallManager.toMessageInfo(it) }?.toMutableList() ?: mutableListOf()
                    deleteExpiredMessages(messages)
                    withContext(Dispatchers.Main) {
                        pendingMessageListLiveData.value = messages
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

    /**
     * Unlike loadHistoryMessages, this keeps IM's order, leaves pageIndex and cloudPageIndex
     * untouched and posts to messageListLiveData; errors post nothing.
     */
    fun loadC2CHistoryMessages(userId: String?, lastMessage: ImMessageInfo?, count: Int = pageSize) {
        val lastMsg = lastMessage?.timMessage
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, count, lastMsg, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>?) {
                viewModelScope.launch(Dispatchers.IO) {
                    val messages = list?.mapNotNull { CallManager.toMessageInfo(it) }?.toMutableList() ?: mutableListOf()
                    deleteExpiredMessages(messages)
                    withContext(Dispatchers.Main) {
                        messageListLiveData.value = messages
                    }
                }
            }

            override fun onError(code: Int, desc: String) {
            }
        })
    }

    /**
     * The send starts only when UserManager's runAfterCheck calls the block, and then runs in
     * viewModelScope.
     */
    fun sendMessage(
        userId: String,
        message: ImMessageInfo,
        degree: Int = 0,
        needCheck: Boolean = true,
        isResend: Boolean = false,
        degreeIcon: String = "",
    ) {
        UserManager.instance.runAfterCheck {
            viewModelScope.launch {
                CallManager.sendMessage(userId, message, degree, degreeIcon, isResend, needCheck)
            }
        }
    }

    /** The chat screen's send: [isGraded] 1 marks a daily expression, [isNeedIntimacy] asks for the intimacy check. */
    fun sendIntimacyMessage(
        userId: String,
        message: ImMessageInfo,
        isNeedIntimacy: Boolean = true,
        isGraded: Int = 0,
        degreeIcon: String = "",
    ) {
        // isGraded becomes degree and isNeedIntimacy becomes needCheck; isResend is always false
        // on this path.
        sendMessage(userId, message, degree = isGraded, needCheck = isNeedIntimacy, degreeIcon = degreeIcon)
    }

    /**
     * The response is not used.
     */
    fun invitePeerRealName(targetUid: String) {
        launchRequest(
            request = { repository.invitePeerRealName(targetUid) },
            onSuccess = { },
        )
    }

    /**
     * Only a successful response with a non-empty list reaches bannerLiveData, so observers never
     * receive an empty banner set.
     */
    fun getBannerList(spaceId: Int) {
        launchRequest(
            request = {repository.getBannerList(spaceId)},
            onSuccess = {
                if (it.isSuccess()) {
                    it.data?.takeIf {response -> response.list.isNotEmpty() }?.let { response ->
                        bannerLiveData.value = response
                    }
                }
            },
        )
    }

    /**
     * Stores the time before showing, so the guide appears at most once per calendar day even if
     * dismissed; confirm does nothing here. With no top activity, nothing is stored.
     */
    fun showTopicGuideDialog() {
        if (!shouldShowTopicGuide()) {
            return
        }
        val activity = AppActivityManager.instance.topActivity ?: return
        MmkvStore.putLong2("p2p_not_add_topic_daily_guide", System.currentTimeMillis())
        BaseDialog.factory.createAndShow(activity,
            activity.getString(R.string.topic_guide_dialog_title),
            activity.getString(R.string.topic_guide_dialog_content),
            activity.getString(R.string.cancel),
            activity.getString(R.string.goto_add),
            onConfirm = { })
    }

    /**
     * True only for a non-guest who has not seen the guide today and has a cached chat response
     * whose commonWords list exists and holds no entry in state 2 or 3. A null commonWords list
     * compares null with true and gives false.
     */
    private fun shouldShowTopicGuide(): Boolean {
        if (UserManager.instance.isGuest()) {
            return false
        }
        val dailyExtension: Long = MmkvStore.getLong2("p2p_not_add_topic_daily_guide", 0)
        val chatResponse = UserManager.instance.chatResponse
        if (DateUtils.isToday(dailyExtension) || chatResponse == null) {
            return false
        }
        val isNotP2pTopic = chatResponse.commonWords?.filter { it.state == 2 || it.state == 3 }?.isEmpty() == true
        return isNotP2pTopic
    }

    /**
     * Acts only while the OPEN_LOUD_SPEAK preference is on. A reading of 0 counts as near and
     * turns the speaker off; any other value counts as far and turns it on. Example: readings 5,
     * 0, 0 call setSpeaker(true) and then setSpeaker(false) once.
     */
    @SuppressLint("WakelockTimeout")
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        if (!MmkvStore.getBoolean2("OPEN_LOUD_SPEAK", false)) {
            return
        }
        val values = event.values
        if (values != null) {
            if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                if (values[0] == 0.0f) {
                    // 靠近
                    if (proximityState != 1) {
                        proximityState = 1
                        AudioPlayer.instance.setSpeaker(false)
                    }
                } else {
                    // 远离
                    if (proximityState != 2) {
                        proximityState = 2
                        AudioPlayer.instance.setSpeaker(true)
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * 释放传感器
     */
    fun unregisterSensor() {
        // Stops playback unless UserManager.hasPendingOrSynced is true.
        sensorManager?.unregisterListener(this)
        if (!UserManager.instance.hasPendingOrSynced()) {
            AudioPlayer.instance.stop()
        }

    }

    /**
     * 注册传感器
     */
    fun registerSensor() {
        // Pairs with unregisterSensor; onSensorChanged only fires between the two calls.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Publishes every response to commonWordsState, success or not.
     */
    fun sendCommonWords(toUserId: String, id: String) {
        launchRequest(
            request = { repository.sendCommonWords(toUserId, id) },
            onSuccess = {
                commonWordsState.value = it
            },
        )
    }
}
