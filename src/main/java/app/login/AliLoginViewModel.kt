/*
 * prepareAuth creates the SDK helper with a token listener, keeps it in authHelper, and asks for a
 * token only when checkEnvAvailable passes. It reports that outcome at once through onReady. The
 * token arrives later in onTokenSuccess and is parsed with Gson into AliResponse. Only the SDK's
 * success code leads on; other codes there are ignored. With the screen's agreement box ticked, or
 * once the dialog's confirm ticks it, loginByFast sends the token and vendor name through the
 * repository, and the answer lands in loginResult. A token failure is recorded as a login event
 * and releases the helper, as does clearing the view model.
 */
package app.login

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.PhoneLoginBinding
import app.ui.GsonUtil
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AliResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.login.ui.dialog.LoginProtocolDialog
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import logging.AppSdk
import logging.LogCategory

/**
 * One-key login with the carrier (the number authentication SDK): the carrier's token for the
 * SIM's number logs in through LoginRepository.loginByFast, the answer goes to [loginResult].
 */
class AliLoginViewModel : BaseViewModel() {
    private val repository by lazy { LoginRepository() }
    private val loginResult = MutableLiveData<ApiResponse<LoginResponse>>()
    private var authHelper: PhoneNumberAuthHelper? = null

    fun loginResult(): LiveData<ApiResponse<LoginResponse>> = loginResult

    /**
     * Starts the carrier's one-key login when the SIM allows it; [onReady] says whether it started
     * (false: the screen goes on with the SMS code). The token logs in once the screen's agreement
     * box is ticked; unticked, LoginProtocolDialog asks first.
     */
    fun prepareAuth(activity: Activity, binding: PhoneLoginBinding, onReady: (Boolean) -> Unit) {
        // The listener keeps the screen's binding so it can read the agreement box when the token
        // arrives, which is later than this call.
        val helper = PhoneNumberAuthHelper.getInstance(activity, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val response = GsonUtil.instance.fromJson(ret, AliResponse::class.java)
                if (response.code == PhoneNumberAuthHelper.CODE_SUCCESS) {
                    val agreeBox = binding.agreeProtocolCb
                    if (agreeBox.isChecked) {
                        loginByFast(response)
                    } else {
                        LoginProtocolDialog.show(agreeBox.context) {
                            // Ticking the box on confirm means any later token also passes the
                            // check.
                            agreeBox.isChecked = true
                            loginByFast(response)
                        }
                    }
                }
            }

            override fun onTokenFailed(ret: String) {
                AppSdk.recordEvent(LogCategory.login, "AliLogin-->onTokenFailed:$ret")
                releaseAuthHelper()
            }
        })
        authHelper = helper
        val available = helper.checkEnvAvailable()
        if (available) {
            // 5000 is the SDK's timeout for getting the token, in milliseconds.
            helper.getLoginToken(activity, 5000)
        }
        // onReady runs whether or not the environment passed, and before any token has arrived.
        onReady(available)
    }

    private fun loginByFast(response: AliResponse) {
        // BaseViewModel.request runs the call, and its answer is set on loginResult for the screen
        // to observe.
        request({ repository.loginByFast(response.token, response.vendorName) }) { loginResult.value = it }
    }

    fun releaseAuthHelper() {
        // Clearing the listener first stops any late token callback from reaching this view model
        // after release, and closing the page removes the SDK's screen.
        authHelper?.setAuthListener(null)
        authHelper?.quitLoginPage()
        authHelper = null
    }

    override fun onCleared() {
        releaseAuthHelper()
        super.onCleared()
    }
}
