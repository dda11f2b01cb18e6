package app.user

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import config.ApiConfig
import network.ServiceContainer

/** Flowers, the diamond shop and recharge orders. */
class WalletRepository : BaseRepository() {
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), WalletApi::class.java) }

    suspend fun sendFlower(toUid: String): ApiResponse<BalanceBean> {
        return request { api.sendFlower(toUid) }
    }

    suspend fun getGoodsList(site: Int): ApiResponse<GoodsResponse> {
        return request { api.getGoodsList(site) }
    }

    suspend fun createOrder(goodsId: Int, payMode: String, site: Int): ApiResponse<PayInfoBean> {
        return request { api.createOrder(goodsId, payMode, site) }
    }
}
