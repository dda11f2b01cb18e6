/*
 * Calls the visitor list and VIP purchase endpoints of MineApi, built once on first use against
 * ApiConfig.baseUrl(), each wrapped by BaseRepository.request into an ApiResponse.
 */
package repository

import app.net.api.MineApi
import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse
import config.ApiConfig
import network.ServiceContainer

/** Who saw me: the visitors page by page, and buying VIP (which shows them all). */
class VisitorRepository : BaseRepository() {
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), MineApi::class.java) }

    /**
     * lastId is forwarded unchanged to page through the visitors.
     */
    suspend fun fetchVisitors(lastId: Int?): ApiResponse<WhoSeeMeResponse> = request { api.visitorList(lastId) }

    suspend fun buyVip(): ApiResponse<BuyVipResponse> = request { api.buyVip() }
}
