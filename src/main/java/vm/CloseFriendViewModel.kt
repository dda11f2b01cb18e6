/*
 * Shows one sender's IM chat. fetchUser names the sender and registers the message listener once.
 * The load methods fetch history pages of pageSize from the IM C2C history, reverse them to oldest
 * first and convert them with CallManager.toMessageInfo. The listener forwards each incoming
 * message from that sender to newMessage, and onCleared takes the listener off again.
 */
package vm

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import messaging.CallManager

/**
 * The system notification screen's data: one sender's messages from IM, oldest first, a page at
 * a time (the newest page in [messagesLoaded], the page before an anchor in [previousMessages]),
 * and each new message of that sender as it arrives ([newMessage]).
 */
class CloseFriendViewModel : BaseViewModel() {
    val pageSize = 20

    val messagesLoaded = MutableLiveData<List<ImMessageInfo>>()
    val previousMessages = MutableLiveData<List<ImMessageInfo>>()
    val newMessage = MutableLiveData<ImMessageInfo>()

    private var senderId: String? = null

    private val listener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage?) {
            // Messages from anyone but the current senderId are ignored, and so are those
            // toMessageInfo can't convert.
            if (msg != null && msg.userID == senderId) {
                CallManager.toMessageInfo(msg)?.let { newMessage.value = it }
            }
        }
    }

    /** The sender whose messages are shown; its new messages come to [newMessage] from now on. */
    fun fetchUser(userId: String) {
        // A null senderId means the listener isn't registered yet. Later calls only switch the
        // sender, so the listener is never added twice.
        if (senderId == null) V2TIMManager.getMessageManager().addAdvancedMsgListener(listener)
        senderId = userId
    }

    /** The newest page ([first]), else the page before [anchor]. */
    fun loadMessages(userId: String?, anchor: ImMessageInfo?, first: Boolean) {
        load(userId, anchor, if (first) messagesLoaded else previousMessages)
    }

    /** The page of messages older than [anchor]. */
    fun loadPreviousMessages(userId: String?, anchor: ImMessageInfo?) {
        load(userId, anchor, previousMessages)
    }

    private fun load(userId: String?, anchor: ImMessageInfo?, target: MutableLiveData<List<ImMessageInfo>>) {
        // With no user id, nothing is requested and no value is posted.
        if (userId.isNullOrEmpty()) return
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, pageSize, anchor?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                // A null list posts an empty page. Messages that convert to null are dropped, so a
                // page can hold fewer than pageSize.
                override fun onSuccess(list: List<V2TIMMessage>?) {
                    // IM gives the page newest first; the screen shows it oldest first.
                    target.value = list?.asReversed()?.mapNotNull { CallManager.toMessageInfo(it) } ?: emptyList()
                }

                // An IM error posts no value to either list.
                override fun onError(code: Int, desc: String?) {
                }
            })
    }

    override fun onCleared() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener)
        super.onCleared()
    }
}
