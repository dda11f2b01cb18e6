/*
 * Builds MatchApi lazily from ServiceContainer with the base URL of first use. It wraps the call
 * in BaseRepository.request, so the caller gets an ApiResponse.
 */
package app.user

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import config.ApiConfig
import network.ServiceContainer

/** Tells the server that a match offer was closed. */
class MatchRepository : BaseRepository() {
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), MatchApi::class.java) }

    suspend fun closeMatchDialog(fastMatchLogId: String): ApiResponse<Any?> {
        return request { api.closeMatchDialog(fastMatchLogId) }
    }
}
