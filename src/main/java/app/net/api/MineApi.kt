package app.net.api

import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.FeedbackRequest
import com.garrovia.chat.common.net.entity.UploadResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service of the Mine tab's calls that UserApi lacks: feedback, visitors, VIP, uploads. */
interface MineApi {

    // 意见反馈
    @POST("/user/feedback")
    suspend fun feedback(@Body body: FeedbackRequest): Any

    // 谁看过我
    @GET("/user/visitorList")
    suspend fun visitorList(@Query("lastId") lastId: Int?): WhoSeeMeResponse

    // 开通VIP
    @POST("/user/buyVip")
    suspend fun buyVip(): BuyVipResponse

    // 上传文件
    @POST("/upload/file")
    suspend fun upload(@Query("dir") dir: String, @Body file: RequestBody): UploadResponse
}
