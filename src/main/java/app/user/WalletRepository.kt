/*
 * Wallet, shop and VIP calls. Each method passes its arguments unchanged to the matching WalletApi
 * endpoint and wraps it in BaseRepository.request, so a result or failure comes back as an
 * ApiResponse. The WalletApi proxy is built lazily from ServiceContainer against
 * ApiConfig.baseUrl() on the first call.
 */
package app.user

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AssetLog
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.TopupInfo
import config.ApiConfig
import network.ServiceContainer

/** Balance, records, coupons, flowers, the diamond shop, top-up, VIP and their orders. */
class WalletRepository : BaseRepository() {
    /**
     * Lazy so that the base URL in effect at the first wallet call is used, and one proxy then
     * serves every call of this repository.
     */
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), WalletApi::class.java) }

    suspend fun sendFlower(toUid: String): ApiResponse<BalanceBean> {
        return request { api.sendFlower(toUid) }
    }

    suspend fun getGoodsList(site: Int): ApiResponse<GoodsResponse> {
        return request { api.getGoodsList(site) }
    }

    /** An order for [goodsId]; [couponId] (optional) takes the coupon off the price. */
    suspend fun createOrder(goodsId: Int, payMode: String, site: Int, couponId: Int? = null): ApiResponse<PayInfoBean> {
        // A null couponId, the default, is left out of the query by Retrofit, so no coupon is sent
        // with the order.
        return request { api.createOrder(goodsId, payMode, site, couponId) }
    }

    suspend fun getBalance(): ApiResponse<BalanceBean> = request { api.getBalance() }

    /**
     * A null lastId asks for the first page; the lastId answered with a page asks for the page
     * after it (see WalletViewModel.loadData).
     */
    suspend fun getAssetLog(category: Int, timeType: Int, lastId: Int?): ApiResponse<PageBean<AssetLog>> =
        request { api.getAssetLog(category, timeType, lastId) }

    suspend fun getCouponList(): ApiResponse<PageBean<CouponBean>> = request { api.getCouponList() }

    suspend fun checkCoupon(couponId: String): ApiResponse<CheckCouponResponse> = request { api.checkCoupon(couponId) }

    suspend fun getTopupInfo(): ApiResponse<TopupInfo> = request { api.getTopupInfo() }

    suspend fun exchangeGoods(goodsId: Int): ApiResponse<BalanceBean> = request { api.exchangeGoods(goodsId) }

    suspend fun getVipInfo(): ApiResponse<BuyVipResponse> = request { api.getVipInfo() }

    /**
     * payMode is a number here. For a VIP order, 1 is WeChat and 2 is Alipay; for exchangeVip, 1
     * is the balance and 2 is diamonds.
     */
    suspend fun createVipOrder(priceId: Int, payMode: Int): ApiResponse<PayInfoBean> =
        request { api.createVipOrder(priceId, payMode) }

    suspend fun exchangeVip(priceId: Int, payMode: Int): ApiResponse<BalanceBean> =
        request { api.exchangeVip(priceId, payMode) }
}
