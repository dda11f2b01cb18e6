/*
 * Fills two LiveData values from the IM SDK's callbacks and opens chat routes with an ImBean under
 * INFO_KEY. sync pages through the conversation list and publishes only when the last page
 * arrives; refresh fetches the unread total. Both post from the callback thread. Before any chat
 * route opens, every registered FinishListener is told to finish. clear drops the listeners and
 * resets both values at sign-out.
 */
package app.user

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.net.entity.ImBean
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import routing.RouteNavigator
import user.FinishListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Opens the chat screens and keeps the chat list state read from IM (conversations and the total
 * unread count). Screens that must not stay open under a chat (camera previews) register in
 * [listeners] and are closed before a chat opens.
 */
object ChatLauncher {
    /** The one-to-one chat screen (P2PMessageActivity), given the other side as INFO_KEY. */
    const val CHAT_PATH = "/im/p2p"

    /** The service account's chat, shown as the system notification screen. */
    const val SERVICE_PATH = "/sys/notification"

    /**
     * Copy-on-write, so listeners can be added or removed while openChat is going through them.
     */
    val listeners = CopyOnWriteArrayList<FinishListener>()

    /** The IM conversations, newest first, as last read by [sync] (UserManager keeps them as its lists too). */
    val conversations = MutableLiveData<List<V2TIMConversation>>(emptyList())

    /** The unread message total over all conversations, as last read by [refresh]. */
    val unreadCount = MutableLiveData(0L)

    /** Reads the unread total from IM again. */
    fun refresh() {
        // The error callback does nothing, so unreadCount keeps its last value when the read
        // fails.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) {
                unreadCount.postValue(count)
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /** Reads the conversation list from IM again, all pages. */
    fun sync() {
        // One list collects every page of this sync, in the order IM returns them.
        val all = ArrayList<V2TIMConversation>()
        // Recursive: each page's callback asks for the next page with the returned nextSeq, 100 at
        // a time. For example, 230 conversations take three calls, the first starting at seq 0.
        fun load(nextSeq: Long) {
            V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    all.addAll(result.conversationList)
                    if (result.isFinished) {
                        // UserManager gets the same list instance that is posted, before observers
                        // see it.
                        UserManager.instance.updateConversations(all)
                        conversations.postValue(all)
                    } else {
                        load(result.nextSeq)
                    }
                }

                // An error on any page drops the pages read so far, and neither UserManager nor
                // conversations changes.
                override fun onError(code: Int, desc: String?) {
                }
            })
        }
        load(0)
    }

    /** Opens the one-to-one chat with [targetUid]; registered screens are closed first. */
    fun openChat(targetUid: String?, faceUrl: String?, showName: String?) {
        // Runs on the caller's thread before the route starts, so registered screens are told to
        // close ahead of the chat.
        listeners.forEach { it.onFinish() }
        RouteNavigator.getInstance().build(CHAT_PATH)
            .withParcelable("INFO_KEY", ImBean(targetUid, showName, faceUrl))
            .navigation()
    }

    /** Same as [openChat]. */
    fun startChat(targetUid: String?, faceUrl: String?, showName: String?) {
        openChat(targetUid, faceUrl, showName)
    }

    /** Same as [openChat]. */
    fun launchChat(targetUid: String?, faceUrl: String?, showName: String?) {
        openChat(targetUid, faceUrl, showName)
    }

    /** Opens the service account's chat. */
    fun openService(targetUid: String?, faceUrl: String?, showName: String?) {
        listeners.forEach { it.onFinish() }
        RouteNavigator.getInstance().build(SERVICE_PATH)
            .withParcelable("INFO_KEY", ImBean(targetUid, showName, faceUrl))
            .navigation()
    }

    /** Forgets the signed-out user's chat state. */
    fun clear() {
        listeners.clear()
        // postValue lets clear be called from any thread; observers see the reset on the main
        // thread.
        conversations.postValue(emptyList())
        unreadCount.postValue(0L)
    }
}
