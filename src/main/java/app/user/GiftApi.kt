/*
 * Three suspend Retrofit calls that return the response bodies directly: a GET for the panel, a
 * POST carrying the send request as its body, and a GET that takes the gift id as a query
 * parameter.
 */
package app.user

import com.garrovia.chat.common.net.entity.GiftBoxIntroResponse
import com.garrovia.chat.common.net.entity.GiftPanelResponse
import com.garrovia.chat.common.net.entity.SendGiftRequest
import com.garrovia.chat.common.net.entity.SendGiftResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service for the gift panel: the gifts, sending one (paid with diamonds), a gift box's contents. */
interface GiftApi {
    @GET("/gift/panel")
    suspend fun getGiftPanel(): GiftPanelResponse

    @POST("/gift/send")
    suspend fun sendGift(@Body request: SendGiftRequest): SendGiftResponse

    /**
     * giftId becomes the query string; for example, gift 7 asks /gift/boxIntro?giftId=7.
     */
    @GET("/gift/boxIntro")
    suspend fun getGiftBoxIntro(@Query("giftId") giftId: Int): GiftBoxIntroResponse
}
