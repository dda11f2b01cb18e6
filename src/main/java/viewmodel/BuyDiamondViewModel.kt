package viewmodel

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.startup.AppKeys
import app.user.AppNavigator
import app.user.WalletRepository
import com.alipay.sdk.app.PayTask
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.GoodsBean
import com.garrovia.chat.common.net.entity.GoodsResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.util.AppToast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ObservableValue

/**
 * The diamond shop of BuyDiamondListDialog: loads the packs of a [site] and buys one. A purchase
 * is an order on the server, paid in the chosen platform's app; the diamonds are credited by the
 * server once the platform tells it the order is paid, never by this client.
 */
class BuyDiamondViewModel : BaseViewModel() {
    private val repository = WalletRepository()

    var site = 0
    var payMode: String? = null
    var selectedGoods: GoodsBean? = null
    val goodsState = ObservableValue<GoodsResponse>()

    fun loadGoods(site: Int) {
        request({ repository.getGoodsList(site) }) { goodsState.value = it }
    }

    /** Creates an order for [goodsId] with the current pay mode and starts its payment. */
    fun createOrder(activity: Activity, goodsId: Int) {
        val mode = payMode ?: return
        request({ repository.createOrder(goodsId, mode, site) }) { response ->
            val order = response.data ?: return@request
            if (order.payChannel == 1) {
                when (mode) {
                    Platform.ALI_PAY -> payWithAlipay(activity, order)
                    Platform.WECHAT_PAY -> payWithWechat(activity, order)
                }
            } else {
                AppNavigator.openWebPage(order.payUrl ?: "")
            }
        }
    }

    private fun payWithAlipay(activity: Activity, order: PayInfoBean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(order.payInfo, true) }
            AppToast.show(if (result["resultStatus"] == "9000") "支付成功" else "支付未完成")
        }
    }

    // WeChat answers through its pay callback activity, not here.
    private fun payWithWechat(activity: Activity, order: PayInfoBean) {
        val api = WXAPIFactory.createWXAPI(activity, AppKeys.WECHAT_APP_ID, true)
        if (!api.isWXAppInstalled) {
            AppToast.show("请先安装微信")
            return
        }
        val info = JSONObject(order.payInfo ?: "{}")
        api.sendReq(PayReq().apply {
            appId = AppKeys.WECHAT_APP_ID
            partnerId = info.optString("partnerId")
            prepayId = info.optString("prepayId")
            nonceStr = info.optString("nonceStr")
            timeStamp = info.optString("timeStamp")
            packageValue = info.optString("package")
            sign = info.optString("sign")
        })
    }
}
