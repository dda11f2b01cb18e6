/*
 * Builds a WeChat SDK pay request from the JSON in an order's payInfo and sends it to the WeChat
 * app under the app's WeChat id.
 */
package app.user

import app.startup.AppKeys
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * Pays an order in the WeChat app: hands it the order's pay request. WeChat answers through its pay
 * callback screen, which posts WECHAT_PAY_RESULT; nothing is paid here.
 */
class WechatPayManager {

    /** Sends [bean]'s pay request (payInfo: partnerId, prepayId, nonceStr, timeStamp, package, sign) to WeChat. */
    fun startPay(bean: PayInfoBean) {
        val api = WXAPIFactory.createWXAPI(BaseApplication.instance, AppKeys.WECHAT_APP_ID, true)
        // A null payInfo parses as an empty object, so every optString below answers an empty
        // string and the request still goes out. Malformed text makes JSONObject throw
        // JSONException to the caller.
        val info = JSONObject(bean.payInfo ?: "{}")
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
