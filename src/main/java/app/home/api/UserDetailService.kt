package app.home.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.UserDetailBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of the profile page: the profile and the blacklist. */
interface UserDetailService {
    // 用户详情（按 uid 或初爱号）
    @GET("/user/detail")
    suspend fun getUserDetail(
        @Query("userId") userId: String?,
        @Query("ttNo") ttNo: String?
    ): UserDetailBean

    // 加入黑名单
    @POST("/user/addBlacklist")
    suspend fun addBlackList(@Body body: BaseRequest): Any
}
