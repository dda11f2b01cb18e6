/*
 * Serves the report picker. loadMessageInfo fetches the peer's chat info into state. loadMessages
 * and loadMore page the C2C history from IM, PAGE_SIZE at a time, reversed to oldest first and
 * converted by CallManager.toMessageInfo. A null userId falls back to the key from setSessionKey.
 * Only one page loads at a time, and lastPageSize, the raw size of the last page, drives hasMore.
 */
package whitelist

import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.ImRepository
import messaging.CallManager
import unnamed.ObservableValue

/**
 * The report picker's data (MessageReportActivity and its fragment share it): the peer's chat
 * info ([state]) and the chat history with the peer, oldest first, a page at a time: the newest
 * page in [checkedMessages], older pages in [moreMessages].
 */
class ReportViewModel : BaseViewModel() {
    private val repository by lazy { ImRepository() }

    val state = ObservableValue<ImChatResponse>()
    val checkedMessages = MutableLiveData<List<ImMessageInfo>>()
    val moreMessages = MutableLiveData<List<ImMessageInfo>>()

    private var sessionKey: String? = null
    /**
     * Starts at a full page, so hasMore is true before anything loads. Example: a page of 30 keeps
     * hasMore true, while a page of 12 makes it false.
     */
    private var lastPageSize = PAGE_SIZE
    /**
     * A load started while another is running returns at once and is not queued.
     */
    private var loading = false

    fun setSessionKey(key: String) {
        sessionKey = key
    }

    /** The peer's name and avatar for the title. */
    fun loadMessageInfo(uid: String) {
        launchRequest({ repository.getChatInfo(uid) }, { state.value = it })
    }

    /** The newest page of the history with [userId]. */
    fun loadMessages(userId: String?, anchor: ImMessageInfo?, first: Boolean) {
        load(userId ?: sessionKey, anchor, if (first) checkedMessages else moreMessages)
    }

    /** The page older than [anchor]. */
    fun loadMore(userId: String?, anchor: ImMessageInfo?) {
        load(userId ?: sessionKey, anchor, moreMessages)
    }

    /** The size of the last page that came back. */
    fun loadedCount(): Int = lastPageSize

    /** A full page. */
    fun totalCount(): Int = PAGE_SIZE

    /** The last page was full, so there may be older messages. */
    fun hasMore(): Boolean = lastPageSize >= PAGE_SIZE && !loading

    fun messageCount(): Int = lastPageSize

    private fun load(userId: String?, anchor: ImMessageInfo?, target: MutableLiveData<List<ImMessageInfo>>) {
        if (userId.isNullOrEmpty() || loading) return
        loading = true
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, PAGE_SIZE, anchor?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(list: List<V2TIMMessage>?) {
                    loading = false
                    // Counts IM's messages before conversion, so the posted list can be shorter
                    // when toMessageInfo drops some.
                    lastPageSize = list?.size ?: 0
                    // IM gives the page newest first; the list shows it oldest first.
                    target.value = list?.asReversed()?.mapNotNull { CallManager.toMessageInfo(it) } ?: emptyList()
                }

                override fun onError(code: Int, desc: String?) {
                    // On error only loading is reset: lastPageSize keeps its value and nothing is
                    // posted.
                    loading = false
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 30
    }
}
