/*
 * Joins the given user ids with commas and sends them through FastHeartApi, wrapped by the base
 * repository's request.
 */
package chat.dialog

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.FastHeartResponse
import config.ApiConfig
import network.ServiceContainer

/** Sends a heart to each picked user in one call. */
class FastHeartRepo : BaseRepository() {
    /**
     * Built on first use against ApiConfig's base url, then reused for later calls.
     */
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), FastHeartApi::class.java) }

    suspend fun fastHeart(uids: List<String>): ApiResponse<FastHeartResponse> {
        // Example: ["a", "b", "c"] is sent as "a,b,c".
        return request { api.fastHeart(uids.joinToString(",")) }
    }
}
