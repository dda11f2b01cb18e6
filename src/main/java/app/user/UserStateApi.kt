package app.user

import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The user-state calls of UserRepository that the app's API interfaces do not hold. */
interface UserStateApi {
    // 当前是否有未结束的通话
    @GET("/chat/checkHasCall")
    suspend fun checkHasCall(): CheckHasCallResponse

    // 心动（可带礼物）
    @POST("/user/heart")
    suspend fun heart(
        @Query("userId") userId: String,
        @Query("giftId") giftId: Int? = null,
        @Query("giftNum") giftNum: Int? = null
    ): HeartResponse

    // 用户基础信息
    @GET("/user/baseInfo")
    suspend fun getUserBaseInfo(): UserBaseInfoResponse

    // 上报付费中
    @POST("/user/reportPaying")
    suspend fun reportPaying(@Body bean: ReportPayingBean): Any
}
