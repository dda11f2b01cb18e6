package viewmodel

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.PageBean
import unnamed.ObservableValue

/**
 * The close-friend list (paged by lastId): pin or unpin and delete a close friend. The close-friend
 * page reads it through loadCloseFriends and its state functions, the store-share page through
 * loadList and pageState.
 */
class CloseFriendViewModel : BaseViewModel() {
    private val repository = BaseRepository()

    val pageState = ObservableValue<PageBean<ImCloseFriendResponse>>()
    private val top = ObservableValue<Any>()
    private val delete = ObservableValue<Any>()

    private var lastId = 0
    private var refreshing = false
    private var noMoreData = false

    /** Whether the last load was a first page. */
    @get:JvmName("getIsRefresh")
    val isRefresh: Boolean get() = refreshing

    /** Same as isRefresh (the store-share page's name). */
    val isRefreshing: Boolean get() = refreshing

    fun isRefresh(): Boolean = refreshing

    fun isNoMoreData(): Boolean = noMoreData

    fun closeFriendListState(): ObservableValue<PageBean<ImCloseFriendResponse>> = pageState

    fun topState(): ObservableValue<Any> = top

    fun deleteState(): ObservableValue<Any> = delete

    /** Loads the first page ([refresh]) or the next one. */
    fun loadCloseFriends(refresh: Boolean) {
        if (refresh) lastId = 0
        val from = lastId
        request(block = { repository.request { ServiceLocator.chatApi.closeFriend(from) } }, success = {
            refreshing = from == 0
            if (it.isSuccess) {
                lastId = it.data?.lastId ?: 0
                noMoreData = lastId == 0
            }
            pageState.value = it
        })
    }

    fun loadList(refresh: Boolean) = loadCloseFriends(refresh)

    /** Pins ([top] true) or unpins [uid]. */
    fun updateTop(uid: String, top: Boolean) {
        request(block = {
            repository.request { ServiceLocator.chatApi.setCloseFriendTop(BaseRequest(uid = uid, id = if (top) 1 else 0)) }
        }, success = { this.top.value = it })
    }

    fun deleteCloseFriend(uid: String) {
        request(block = { repository.request { ServiceLocator.chatApi.deleteCloseFriends(BaseRequest(uid = uid)) } },
            success = { delete.value = it })
    }
}
