/*
 * The screen hands over its binding through initBinding, and login reads the agreement box from
 * it. sendCode and login run through BaseViewModel.request and put their answers into codeState
 * and loginState, which the screen observes. Without a binding, login skips the agreement check
 * and sends the request directly. onCleared drops the binding so the view model no longer refers
 * to the screen's views.
 */
package app.login

import app.binding.PhoneLoginBinding
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.login.ui.dialog.LoginProtocolDialog
import unnamed.ObservableValue

/**
 * The phone login screen's requests: the SMS code and the login with it. A login goes out only
 * with the screen's agreement box ticked; unticked, LoginProtocolDialog asks first and its confirm
 * ticks the box and goes on. Refusals of the server are shown by the repository as toasts.
 */
class LoginViewModel : BaseViewModel() {
    private val repository by lazy { PhoneLoginRepo() }
    private val codeState = ObservableValue<CodeResponse>()
    private val loginState = ObservableValue<LoginResponse>()
    private var binding: PhoneLoginBinding? = null

    /** The key under which the last phone that logged in is kept. */
    fun phoneCacheKey() = "LOGIN_PHONE_CACHE"

    fun codeState() = codeState

    fun loginState() = loginState

    fun initBinding(binding: PhoneLoginBinding) {
        this.binding = binding
    }

    fun sendCode(phone: String) {
        request({ repository.sendCode(phone) }) { codeState.value = it }
    }

    fun login(phone: String, code: String) {
        val agreeBox = binding?.agreeProtocolCb
        if (agreeBox != null && !agreeBox.isChecked) {
            LoginProtocolDialog.show(agreeBox.context) {
                agreeBox.isChecked = true
                // The retry runs with the box now ticked, so this second call goes straight to the
                // request.
                login(phone, code)
            }
            return
        }
        request({ repository.loginByPhone(phone, code) }) { loginState.value = it }
    }

    override fun onCleared() {
        binding = null
        super.onCleared()
    }
}
