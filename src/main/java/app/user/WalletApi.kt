package app.user

import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The wallet calls: flowers, the diamond shop and its orders. */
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
        @Query("site") site: Int
    ): PayInfoBean
}
