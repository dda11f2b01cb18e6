/*
 * Holds the identifiers of the user being shown, loads that user's details through a lazily
 * created UserDetailApi into userDetailResult, and checks whether the shown user is the signed-in
 * one. userId and ttNo must be set before loadUserDetail, and both are passed to the request as
 * they are.
 */
package app.home.detail

import app.home.api.UserDetailApi
import unnamed.ObservableValue
import app.user.UserManager
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BaseInfo
import com.garrovia.chat.common.net.entity.UserDetailBean

class UserDetailViewModel: BaseViewModel() {
    private val apiLazy = lazy(UserDetailApiFactory)
    private val api get() = apiLazy.value

    val baseInfos = mutableListOf<BaseInfo>()

    var userId: String? = null

    var ttNo: String? = null

    var pendingRequests = 0


    // Decrements the counter and returns the new value
    fun getPendingCount (): Int {
        // With pendingRequests at 2, a call leaves it at 1 and returns 1.
        return --pendingRequests
    }

    fun loadUserDetail() {
        request({ api.getUserDetail(userId, ttNo) }) { userDetailResult.value = it }
    }

    fun isCurrentUser(): Boolean {
        // A match on either identifier is enough; a null or empty identifier never matches.
        if (!userId.isNullOrEmpty() && userId == UserManager.instance.getUid()) {
            return true
        }
        if (!ttNo.isNullOrEmpty() && ttNo == UserManager.instance.userInfo?.ttno) {
            return true
        }
        return false
    }

    val userDetailResult = ObservableValue<UserDetailBean>()

    private object UserDetailApiFactory: () -> UserDetailApi {
        override fun invoke(): UserDetailApi = UserDetailApi()
    }
}
