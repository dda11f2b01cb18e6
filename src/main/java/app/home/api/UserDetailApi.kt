/*
 * Two services are created lazily against the same base URL, UserDetailService for the profile and
 * HomeApi for following. Each call is wrapped with request into an ApiResponse. Either userId or
 * ttNo may be null, and Retrofit leaves a null query parameter out of the URL.
 */
package app.home.api

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.UserDetailBean
import config.ApiConfig
import fn.HomeApi
import network.ServiceContainer

/** The profile page's calls: a user's profile, and following or unfollowing the user. */
class UserDetailApi : BaseRepository() {
    private val service by lazy {
        ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserDetailService::class.java)
    }

    suspend fun getUserDetail(userId: String?, ttNo: String?): ApiResponse<UserDetailBean> =
        request { service.getUserDetail(userId, ttNo) }

    private val homeApi by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), HomeApi::class.java) }

    suspend fun follow(uid: String): ApiResponse<Any> = request { homeApi.follow(uid) }

    suspend fun cancelFollow(uid: String): ApiResponse<Any> = request { homeApi.cancelFollow(uid) }
}
