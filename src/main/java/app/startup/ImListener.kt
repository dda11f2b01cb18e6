/*
 * Receives IM SDK connection events and records each one through AppSdk under the chat category.
 * Connect results go out on LiveEventBus as true under IM_CONNECT_FAILED or IM_CONNECT_SUCCESS.
 * Being kicked offline and an expired user signature both log under "logout" and call
 * LoginManager.logoutWithIm(true). onConnecting only records the event.
 */
package app.startup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMSDKListener
import app.user.LoginManager
import logging.AppSdk
import logging.LogCategory
import log.LogUtil

class ImListener : V2TIMSDKListener() {
    override fun onConnectFailed(code: Int, error: String?) {
        AppSdk.recordEvent(LogCategory.chat, "Im_Init_onConnectFailed-->code:$code,error:$error")
        LiveEventBus.get<Boolean>("IM_CONNECT_FAILED").post(true)
    }

    override fun onConnectSuccess() {
        AppSdk.recordEvent(LogCategory.chat, "Im_Init_onConnectSuccess")
        LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS").post(true)
    }

    override fun onConnecting() {
        AppSdk.recordEvent(LogCategory.chat, "Im_Init_onConnecting")
    }

    override fun onKickedOffline() {
        AppSdk.recordEvent(LogCategory.chat, "Im_Init_onKickedOffline")
        LogUtil.log("logout", "onKickedOffline")
        LoginManager.logoutWithIm(true)
    }

    override fun onUserSigExpired() {
        AppSdk.recordEvent(LogCategory.chat, "Im_Init_onUserSigExpired")
        LogUtil.log("logout", "onUserSigExpired")
        LoginManager.logoutWithIm(true)
    }
}
