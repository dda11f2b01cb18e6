package app.net.api

import retrofit2.http.POST
import retrofit2.http.Query

/** The store's calls from the app: giving an item the user holds to another user. */
interface StoreApi {
    // 赠送道具给好友：道具id、对方uid、数量
    @POST("/store/send")
    suspend fun send(@Query("id") id: String, @Query("toUserId") toUserId: String, @Query("num") num: String): Any
}
