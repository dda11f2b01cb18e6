/*
 * Wraps each GiftApi call in BaseRepository.request, so callers get an ApiResponse instead of the
 * raw body. The Retrofit service is built lazily from ServiceContainer with the base URL read at
 * first use.
 */
package app.user

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.GiftBoxIntroResponse
import com.garrovia.chat.common.net.entity.GiftPanelResponse
import com.garrovia.chat.common.net.entity.SendGiftRequest
import com.garrovia.chat.common.net.entity.SendGiftResponse
import config.ApiConfig
import network.ServiceContainer

/** The gift calls. A refusal for too few diamonds keeps its code (HttpError.CASH_NOT_ENOUGH_ERROR) and shows no toast. */
class GiftRepository : BaseRepository() {
    /**
     * Built on first use with the base URL of that moment, and kept for this instance's lifetime.
     */
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), GiftApi::class.java) }

    suspend fun getGiftPanel(): ApiResponse<GiftPanelResponse> {
        return request { api.getGiftPanel() }
    }

    suspend fun sendGift(request: SendGiftRequest): ApiResponse<SendGiftResponse> {
        // showToast = false leaves the refusal to the caller, which can open the diamond purchase
        // instead of a toast.
        return request(showToast = false) { api.sendGift(request) }
    }

    suspend fun fetchGiftBoxIntro(giftId: Int): ApiResponse<GiftBoxIntroResponse> {
        return request { api.getGiftBoxIntro(giftId) }
    }
}
