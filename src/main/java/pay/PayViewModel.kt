package pay

import app.user.WalletRepository
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.net.entity.Platform
import unnamed.ObservableValue

/**
 * Orders an H5 page asks for (web container, H5_VIP_CHARGE): the pay type the page chose (1 WeChat,
 * 2 Alipay) and the server's order for a goods item, whose pay info the container then pays.
 */
class PayViewModel : BaseViewModel() {
    private val repository = WalletRepository()
    private val payInfo = ObservableValue<PayInfoBean>()
    private var payType = 0

    fun payInfoState(): ObservableValue<PayInfoBean> = payInfo

    fun updatePayType(type: Int) {
        payType = type
    }

    fun payType(): Int = payType

    /** Creates the order for goodsId paid with payMethod (1 WeChat, 2 Alipay; others order nothing). */
    fun createOrder(goodsId: Int, payMethod: Int) {
        val payMode = when (payMethod) {
            1 -> Platform.WECHAT_PAY
            2 -> Platform.ALI_PAY
            else -> return
        }
        request({ repository.createOrder(goodsId, payMode, WEB_SITE) }) { payInfo.value = it }
    }

    companion object {
        /** The shop site of orders made from H5 pages. */
        const val WEB_SITE = 0
    }
}
