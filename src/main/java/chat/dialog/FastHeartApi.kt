/*
 * Declares the Retrofit POST to /user/fastHeart, which sends the picked user ids as one
 * comma-separated uids query parameter.
 */
package chat.dialog

import com.garrovia.chat.common.net.entity.FastHeartResponse
import retrofit2.http.POST
import retrofit2.http.Query

/** The batch-heart call: one heart to each of the picked users (ids joined by commas). */
interface FastHeartApi {
    @POST("/user/fastHeart")
    suspend fun fastHeart(@Query("uids") uids: String): FastHeartResponse
}
