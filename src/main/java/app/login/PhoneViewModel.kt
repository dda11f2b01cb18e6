/*
 * requestWechatLogin sends an authorisation request to WeChat. WeChat's answer arrives separately
 * and must be passed into onWxResult by whatever receives WeChat's callback. A successful answer
 * carries a code, which is exchanged through thirdLogin with login type 1, and the result is set
 * on the public loginResult. Any other answer, including a cancel, shows a failure toast. Without
 * WeChat installed, nothing is sent and a toast asks the user to install it.
 */
package app.login

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.startup.AppKeys
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

/**
 * WeChat login: asks WeChat for an authorisation code, then logs in with it (third-party login
 * type 1). The phone screen observes its login results as well.
 */
class PhoneViewModel : BaseViewModel() {
    private val repository by lazy { LoginRepository() }
    val loginResult = MutableLiveData<ApiResponse<LoginResponse>>()
    private val phoneLoginResult = MutableLiveData<ApiResponse<LoginResponse>>()

    fun phoneLoginResult(): LiveData<ApiResponse<LoginResponse>> = phoneLoginResult

    fun requestWechatLogin() {
        val context = BaseApplication.instance
        // The API is built on the application context because the request outlives any one screen;
        // the true enables WeChat's signature check.
        val api = WXAPIFactory.createWXAPI(context, AppKeys.WECHAT_APP_ID, true)
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        // The app is registered with WeChat before sending, because WeChat accepts requests only
        // from a registered app id.
        api.registerApp(AppKeys.WECHAT_APP_ID)
        api.sendReq(SendAuth.Req().apply {
            // snsapi_userinfo asks for the user's profile scope, and WeChat returns the state
            // value unchanged in its answer.
            scope = "snsapi_userinfo"
            state = "login"
        })
    }

    /** The answer WeChat gave: with a code, log in with it; else the login failed. */
    fun onWxResult(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The login runs in viewModelScope, so it is cancelled if the view model is cleared
            // first.
            viewModelScope.launch { loginResult.value = repository.thirdLogin(1, resp.code) }
        } else {
            Toast.makeText(BaseApplication.instance, "微信登录失败", Toast.LENGTH_SHORT).show()
        }
    }
}
