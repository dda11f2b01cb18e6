/*
 * Declares the like endpoints as a Retrofit service: likes received, the user's own likes, the
 * flop call and the new-like total.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.LikeHistoryBean
import com.garrovia.chat.common.net.entity.LikeMeBean
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.UserId
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LikeApi {
    /**
     * A null lastId leaves the parameter out of the URL.
     */
    @GET("/like/likeMeList")
    suspend fun getLikeMeList(@Query("lastId") lastId: Int? = null): LikeMeBean

    @GET("/like/myLikeList")
    suspend fun getMyLikeList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null
    ): LikeHistoryBean

    @POST("/like/flop")
    suspend fun flop(@Body userId: UserId): Any

    @GET("/like/newLikeMeTotal")
    suspend fun getNewLikeMeTotal(): LikeMeTotal
}
