package app.user

import com.garrovia.chat.common.net.entity.AssetLog
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.CheckCouponResponse
import com.garrovia.chat.common.net.entity.CouponBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.TopupInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The wallet calls: balance, records, coupons, flowers, the diamond shop, top-up, VIP and their orders. */
interface WalletApi {
    // 送花，返回送花后的余额
    @POST("/gift/sendFlower")
    suspend fun sendFlower(@Query("toUid") toUid: String): BalanceBean

    // 钻石商品列表
    @GET("/pay/goodsList")
    suspend fun getGoodsList(@Query("site") site: Int): GoodsResponse

    // 创建充值订单
    @POST("/pay/createOrder")
    suspend fun createOrder(
        @Query("goodsId") goodsId: Int,
        @Query("payMode") payMode: String,
        @Query("site") site: Int,
        @Query("couponId") couponId: Int?
    ): PayInfoBean

    // 钱包余额
    @GET("/wallet/balance")
    suspend fun getBalance(): BalanceBean

    // 资金流水，按类别和时间范围分页
    @GET("/wallet/assetLog")
    suspend fun getAssetLog(
        @Query("category") category: Int,
        @Query("timeType") timeType: Int,
        @Query("lastId") lastId: Int?
    ): PageBean<AssetLog>

    // 优惠券列表
    @GET("/coupon/list")
    suspend fun getCouponList(): PageBean<CouponBean>

    // 校验优惠券
    @POST("/coupon/check")
    suspend fun checkCoupon(@Query("couponId") couponId: String): CheckCouponResponse

    // 充值页：充值商品、金币兑换商品、支付方式
    @GET("/pay/topupInfo")
    suspend fun getTopupInfo(): TopupInfo

    // 金币兑换钻石
    @POST("/pay/exchange")
    suspend fun exchangeGoods(@Query("goodsId") goodsId: Int): BalanceBean

    // VIP 价格、支付方式、余额
    @GET("/vip/info")
    suspend fun getVipInfo(): BuyVipResponse

    // VIP 订单（1 微信，2 支付宝）
    @POST("/vip/createOrder")
    suspend fun createVipOrder(@Query("priceId") priceId: Int, @Query("payMode") payMode: Int): PayInfoBean

    // 余额（1）或钻石（2）兑换 VIP
    @POST("/vip/exchange")
    suspend fun exchangeVip(@Query("priceId") priceId: Int, @Query("payMode") payMode: Int): BalanceBean
}
