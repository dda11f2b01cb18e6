/*
 * One Retrofit POST that sends the match log id as a query parameter and returns the body untyped.
 */
package app.user

import retrofit2.http.POST
import retrofit2.http.Query

/** Closes a match offer the user turned down. */
interface MatchApi {
    @POST("/fastMatch/closeDialog")
    suspend fun closeMatchDialog(@Query("fastMatchLogId") fastMatchLogId: String): Any?
}
