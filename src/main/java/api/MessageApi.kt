package api

import com.garrovia.chat.common.net.entity.ImSignResponse
import retrofit2.http.GET

/** Retrofit service for IM (Tencent IM) access. */
interface MessageApi {
    /** The signed-in user's IM signature (UserSig). */
    @GET("/tecent/getUserSig")
    suspend fun getUserSig(): ImSignResponse
}
