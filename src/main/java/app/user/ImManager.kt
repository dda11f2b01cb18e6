/*
 * Ties the IM message listener to the chat list and the call screens. start registers the listener
 * once. Each new message marks the list stale, reloads it through ChatLauncher and passes the
 * message on to the call-signal handler. A call invitation starts a backend lookup; its result,
 * observed forever on a lazily made UserInfoViewModel, opens the called side's screen. Cancel and
 * timeout signals and big gifts go out on LiveEventBus keys. The companion also holds the notice
 * dialogs, the settings guides, the moment menu and a chat shortcut.
 */
package app.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.repository.BaseRepository
import app.service.ServiceLocator
import app.viewscope.launchRequest
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BottomListPopUpView
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.LifeMoment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.MainScope
import routing.RouteNavigator

/**
 * The IM side of the session: listens for incoming messages while the user is logged in and
 * keeps the chat list up to date, hands on the calls' IM signals, and shows the IM-related
 * notices and guides.
 */
class ImManager private constructor() {

    /** Set when the chat list no longer matches IM; [refresh] reloads it only then. */
    @Volatile
    private var refreshRequired = true

    /** Messaging runs only for a logged-in user. */
    fun isEnabled(): Boolean {
        // True whenever LoginManager reports stored login credentials.
        return LoginManager.hasLoginCredentials()
    }

    /**
     * The next refresh reloads only when this was last set to true.
     */
    fun setRefreshRequired(required: Boolean) {
        refreshRequired = required
    }

    /**
     * Called by the IM SDK for each new message once start has registered it.
     */
    private val messageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            // Every message marks the list stale, so this refresh always reloads.
            setRefreshRequired(true)
            refresh()
            // The message is converted to ImMessageInfo first; one without a customBean stops at
            // the first check of onCallMessage.
            onCallMessage(messaging.CallManager.toMessageInfo(msg))
        }
    }

    /**
     * The peer's call signals (custom type 6 video, 3 voice): a call (subtype 1) is looked up and
     * opened; a cancelled (4) or unanswered (5) one closes its screen (IM_CALL_CANCEL_OR_TIMEOUT
     * with its room). A gift (type 5) goes on top of a running call (IM_RECEIVE_BIG_GIFT).
     */
    private fun onCallMessage(info: ImMessageInfo?) {
        val bean = info?.customBean ?: return
        // The user's own messages are skipped, so sending a signal never acts on it locally.
        if (info.isSelf) return
        // A gift does not return here: its type 5 then fails the next check, which ends the
        // handling.
        if (bean.type == 5) LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT").post(info)
        if (bean.type != 3 && bean.type != 6) return
        // Other subtypes do nothing. For example, type 6 with subtype 4 posts roomId and opens
        // nothing.
        when (bean.subtype) {
            1 -> checkHasCall()
            4, 5 -> LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT").post(bean.roomId)
        }
    }

    /** Asks the backend for the call waiting for this user (/chat/checkHasCall); [openCall] takes the answer. */
    private val callCheck by lazy {
        // Made on the first checkHasCall. observeForever keeps the observer for the life of the
        // process, so every lookup result reaches openCall.
        UserInfoViewModel().apply { checkHasCallResult.observeForever { openCall(it) } }
    }

    /** Opens the called side (type 2) of the waiting call's screen; an answer without a room is no call. */
    private fun openCall(call: CheckHasCallResponse) {
        // A null or empty roomId means no call is waiting, and nothing opens.
        val roomId = call.roomId?.takeIf { it.isNotEmpty() } ?: return
        val video = call.type == 2 // the backend's room types: 1 voice, 2 video
        // type = 2 marks the receiving side, the opposite of CallRequest's 1. voice_or_video uses
        // CallManager's constants, so backend type 2 becomes VIDEO (1).
        val bean = AudioVideoCallBean(
            voice_or_video = if (video) CallManager.VIDEO else CallManager.VOICE,
            uid = call.uid.orEmpty(),
            roomCode = roomId,
            avatar = call.avatar.orEmpty(),
            userNick = call.nickName.orEmpty()
        ).apply { type = 2 }
        // Navigates without an activity, since this runs from a message callback.
        RouteNavigator.getInstance()
            .build(if (video) CallManager.VIDEO_CALL_PATH else CallManager.VOICE_CALL_PATH)
            .withParcelable("INFO_KEY", bean)
            .navigation()
    }

    /**
     * Guards against adding the listener twice. It is never reset, so a start after sign-out does
     * not add the listener again.
     */
    private var started = false

    companion object {
        @JvmStatic
        val instance: ImManager by lazy { ImManager() }

        /** Starts listening for new messages (once), then brings the chat list up to date. */
        @JvmStatic
        fun start() {
            // Only the first start adds the listener; later calls just refresh.
            if (!instance.started) {
                instance.started = true
                V2TIMManager.getMessageManager().addAdvancedMsgListener(instance.messageListener)
            }
            // Runs on every start and reloads only if the list is still marked stale.
            refresh()
        }

        /** Looks for a call waiting for this user, and opens its screen (the main screen, as it comes to the front). */
        @JvmStatic
        fun checkHasCall() {
            // The first call creates the view model; the answer then arrives through its forever
            // observer, not as a return value.
            instance.callCheck.checkHasCall()
        }

        /** Reloads the chat list from IM when it was marked stale; otherwise does nothing. */
        @JvmStatic
        fun refresh() {
            // refreshRequired starts true, so the first call after launch always reloads.
            if (!instance.refreshRequired) return
            // Cleared before the reads, so a message that arrives during them marks the list stale
            // again and the next refresh reloads.
            instance.refreshRequired = false
            ChatLauncher.sync()
            ChatLauncher.refresh()
        }

        /** Tells a punished account why it cannot log in. */
        @JvmStatic
        fun showPunishDialog(context: Context, punishData: Any?) {
            // Only a non-blank String is shown. Any other type, null or blank text falls back to
            // the default text.
            val content = (punishData as? String)?.takeIf { it.isNotBlank() } ?: "你的账号因违规已被处罚，暂时无法登录"
            BaseDialog.createAndShow(
                context,
                titleTxt = "违规处罚",
                contentTxt = content,
                confirmTxt = "我知道了",
                showCancel = false
            )
        }

        /** Shows [tip] in a notice; [onDismiss] runs when the notice closes. */
        @JvmStatic
        fun showTip(activity: Activity, tip: String?, onDismiss: () -> Unit = {}) {
            // A null tip shows an empty body; the dialog still opens.
            BaseDialog.createAndShow(
                activity,
                titleTxt = "温馨提示",
                contentTxt = tip ?: "",
                confirmTxt = "我知道了",
                showCancel = false,
                onDismiss = onDismiss
            )
        }

        @JvmStatic
        fun showToast(activity: Activity, msg: String) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Asks the user to allow notifications, so new messages are seen; confirm opens the
         * app's notification settings. [onNext] runs when the guide closes.
         */
        @JvmStatic
        fun showNotificationGuide(activity: Activity, onNext: () -> Unit = {}) {
            // Starting the settings screen is wrapped in runCatching, so a device without that
            // screen does not crash. onNext is handed to the dialog as its dismiss action.
            BaseDialog.createAndShow(
                activity,
                titleTxt = "开启通知",
                contentTxt = "开启消息通知，及时收到新消息提醒",
                cancelTxt = "暂不开启",
                confirmTxt = "去开启",
                onConfirm = {
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    runCatching { activity.startActivity(intent) }
                },
                onDismiss = onNext
            )
        }

        /** Asks the user to allow the floating window; confirm opens the overlay settings. */
        @JvmStatic
        fun showFloatWindowGuide(activity: Activity) {
            // The package URI points the overlay settings at this app, and a failed start is
            // absorbed by runCatching.
            BaseDialog.createAndShow(
                activity,
                titleTxt = "开启悬浮窗",
                contentTxt = "开启悬浮窗权限，通话时可切换到其他页面",
                cancelTxt = "暂不开启",
                confirmTxt = "去开启",
                onConfirm = {
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                    runCatching { activity.startActivity(intent) }
                }
            )
        }

        /**
         * The "more" menu of the user's own moment: delete it, or switch who may see it. On
         * success the matching callback runs; a visibility change is also posted as FEED_PRIVATE
         * with the updated moment.
         */
        @JvmStatic
        fun showMoreMenu(
            context: Context,
            moment: LifeMoment,
            deleteCallback: () -> Unit,
            changePermissionCallback: () -> Unit
        ) {
            // isAllowOtherSee 1 means others can see the moment, so the menu offers to make it
            // private; any other value offers to make it public.
            val seeText = if (moment.isAllowOtherSee == 1) "设为私密" else "设为公开"
            XPopup.Builder(context)
                .asCustom(BottomListPopUpView(context, listOf("删除", seeText)) { index ->
                    if (index == 0) {
                        // Index 0 is delete. Each choice starts its own MainScope with a new
                        // MomentRepository.
                        MainScope().launchRequest({ MomentRepository().delete(moment.id) }, {
                            if (it.isSuccess) deleteCallback()
                        })
                    } else {
                        // Flips visibility: 1 becomes 0 and anything else becomes 1; for example,
                        // a moment at 0 is sent 1.
                        val see = if (moment.isAllowOtherSee == 1) 0 else 1
                        MainScope().launchRequest({ MomentRepository().updateSee(moment.id, see) }, {
                            if (it.isSuccess) {
                                // The moment is changed in place only after the server accepts, so
                                // FEED_PRIVATE listeners receive the new value.
                                moment.isAllowOtherSee = see
                                LiveEventBus.get<LifeMoment>("FEED_PRIVATE").post(moment)
                                changePermissionCallback()
                            }
                        })
                    }
                })
                .show()
        }

        /** Opens the chat with [userId]. */
        @JvmStatic
        fun openChat(activity: Activity, userId: String) {
            // Opens with a null avatar and name, and ChatLauncher closes its registered screens
            // first.
            ChatLauncher.openChat(userId, null, null)
        }
    }

    /** The calls of the moment menu. */
    private class MomentRepository : BaseRepository() {
        suspend fun delete(id: Int): ApiResponse<Any> {
            return request { ServiceLocator.feedApi.deleteFeed(id) }
        }

        suspend fun updateSee(id: Int, isAllowOtherSee: Int): ApiResponse<Any> {
            // Sends the id and the new flag together in one BaseRequest body.
            return request { ServiceLocator.feedApi.updateFeedSee(BaseRequest(id = id, isAllowOtherSee = isAllowOtherSee)) }
        }
    }
}
