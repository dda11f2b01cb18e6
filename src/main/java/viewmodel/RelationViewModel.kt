/*
 * Keeps one relation list in memory. requestData fetches a page of relationList by type and
 * cursor, appends it to friends and moves lastId on. When the follow list (type 1) comes back
 * empty, recommended users are fetched into recommendUsers, and unfollowing through loadRecommend
 * can trigger the same fetch. relationType, set by the last requestData, decides which
 * recommendations load.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.RecommendUserBean
import app.repository.BaseRepository
import unnamed.ObservableValue

/**
 * One relation list (type 3 friends, 1 follow, 2 fans), paged by lastId; users to follow when the
 * follow list is empty; unfollowing. The store-share page reads one list through loadPage and
 * pageState.
 */
class RelationViewModel : BaseViewModel() {
    private val repository = BaseRepository()

    val friends = mutableListOf<FriendsFollowFansBean>()
    val pages = ObservableValue<PageBean<FriendsFollowFansBean>?>()
    val recommendUsers = mutableListOf<RecommendUserBean>()
    val recommendState = ObservableValue<ListBean<RecommendUserBean>>()

    /** false once an unfollow went through. */
    val followStateChanged = MutableLiveData<Boolean>()

    /**
     * Cursor for the next page. 0 asks for the first page, and it is also the fallback when the
     * server sends no lastId.
     */
    private var lastId = 0
    private var relationType = 3
    private var refreshing = false

    /** Same as pages (the store-share page's name). */
    val pageState get() = pages

    /** Whether the last load was a first page. */
    fun isRefresh(): Boolean = refreshing

    /** Same as isRefresh (the store-share page's name). */
    fun isRefreshing(): Boolean = refreshing

    /** Same as requestData (the store-share page's name). */
    fun loadPage(refresh: Boolean, followType: Int) = requestData(refresh, followType)

    /** Loads the first page ([refresh]) or the next one of list [type]. */
    fun requestData(refresh: Boolean, type: Int) {
        relationType = type
        if (refresh) lastId = 0
        // The cursor is captured before the async call, so the answer is judged by the page it
        // asked for. from == 0 clears friends and marks a refresh even if lastId changed
        // meanwhile.
        val from = lastId
        request(block = { repository.request<PageBean<FriendsFollowFansBean>?> { ServiceLocator.api().relationList(type, from) } }, success = {
            refreshing = from == 0
            if (it.isSuccess) {
                if (from == 0) friends.clear()
                friends.addAll(it.data?.list.orEmpty())
                lastId = it.data?.lastId ?: 0
                // Example: refreshing type 1 and getting an empty first page leaves friends empty,
                // so recommended users load. A non-empty follow list, or any other type, skips the
                // fetch.
                if (type == 1 && friends.isEmpty()) loadRecommendUsers()
            }
            pages.value = it
        })
    }

    /**
     * Unfollows [uid] (when [cancel]); afterwards followStateChanged is false, and with no one
     * followed any more the users to follow are loaded.
     */
    fun loadRecommend(uid: String, cancel: Boolean) {
        if (!cancel) {
            loadRecommendUsers()
            return
        }
        request(block = { repository.request { ServiceLocator.api().cancelFollow(uid) } }, success = {
            if (it.isSuccess) {
                followStateChanged.value = false
                // friends still holds the unfollowed user, so that user is left out by uid. If
                // nobody else in the follow list has isFollowed == 1, recommendations load.
                if (relationType == 1 && friends.none { f -> f.isFollowed == 1 && f.uid != uid }) loadRecommendUsers()
            }
        })
    }

    private fun loadRecommendUsers() {
        request(block = { repository.request { ServiceLocator.feedApi.getRecommendUsers(relationType) } }, success = {
            if (it.isSuccess) {
                recommendUsers.clear()
                recommendUsers.addAll(it.data?.list.orEmpty())
            }
            recommendState.value = it
        })
    }
}
