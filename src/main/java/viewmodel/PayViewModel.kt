package viewmodel

import app.user.WalletRepository
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.PayInfoBean
import unnamed.ObservableValue

/**
 * BuyVipDialog's purchase: the VIP shop, the pay mode (1 WeChat, 2 Alipay, 5 diamond exchange,
 * 6 amount exchange), the order of a plan (paid in the platform's app; the server makes the user
 * VIP once the platform tells it the order is paid), and the exchange, which the server refuses
 * when the balance is short (the refusal's message is shown as a toast by the repository).
 */
class PayViewModel : BaseViewModel() {
    private val repository = WalletRepository()
    private val buyVip = ObservableValue<BuyVipResponse>()
    private val payInfo = ObservableValue<PayInfoBean>()
    private val exchange = ObservableValue<BalanceBean>()
    private var payMode = 0

    fun buyVipState(): ObservableValue<BuyVipResponse> = buyVip
    fun payInfoState(): ObservableValue<PayInfoBean> = payInfo
    fun exchangeState(): ObservableValue<BalanceBean> = exchange

    fun currentPayMode(): Int = payMode

    fun switchPayMode(mode: Int) {
        payMode = mode
    }

    /** Loads the shop; until the user picks a pay type, the mode is the first type's (the one shown chosen). */
    fun loadVipInfo() {
        request({ repository.getVipInfo() }) { response ->
            if (payMode == 0) payMode = modeOf(response.data?.platforms?.firstOrNull()?.type)
            buyVip.value = response
        }
    }

    /** An order for plan [priceId], paid with WeChat (1) or Alipay (2). */
    fun createPayOrder(priceId: Int, payMode: Int) {
        request({ repository.createVipOrder(priceId, payMode) }) { payInfo.value = it }
    }

    /** VIP for plan [priceId] paid from the amount (1) or diamonds (2). */
    fun exchangeVip(priceId: Int, payMode: Int) {
        request({ repository.exchangeVip(priceId, payMode) }) { exchange.value = it }
    }

    private fun modeOf(type: String?): Int = when (type) {
        "wxpay" -> 1
        "alipay" -> 2
        "diamondExchange" -> 5
        "amountExchange" -> 6
        else -> 0
    }
}
