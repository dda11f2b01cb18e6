package app.home.api

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.UserDetailBean
import config.ApiConfig
import network.ServiceContainer

/** The profile page's calls: a user's profile, and following or unfollowing the user. */
class UserDetailApi : BaseRepository() {
    private val service by lazy {
        ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserDetailService::class.java)
    }

    suspend fun getUserDetail(userId: String?, ttNo: String?): ApiResponse<UserDetailBean> =
        request { service.getUserDetail(userId, ttNo) }

    suspend fun follow(uid: String): ApiResponse<Any> = request { service.follow(BaseRequest(uid = uid)) }

    suspend fun cancelFollow(uid: String): ApiResponse<Any> = request { service.cancelFollow(BaseRequest(uid = uid)) }
}
