/*
 * Drives the phone check: the screen calls one of the code senders, then one of the checks. Both
 * senders feed codeState and both checks feed checkState, so a screen observes the same two values
 * whichever flow it runs. Every answer passes through post, which shows a toast for a refusal
 * unless its code is VIEW_ERROR.
 */
package viewmodel

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.util.AppToast
import unnamed.ObservableValue

/**
 * Verify or bind a phone (/login/phoneVerify, then /login/phoneCode): the SMS code for it
 * ([codeState]), then the check of that code ([checkState]). VIEW_ERROR refusals are left to the
 * screen's error text; other refusals are toasted.
 */
class PhoneVerifyViewModel : BaseViewModel() {
    private val repository by lazy { PhoneVerifyRepo() }
    val codeState = ObservableValue<CodeResponse>()
    val checkState = ObservableValue<Any>()

    fun sendVerifyCode(phone: String, type: Int) {
        request({ repository.sendVerifyCode(phone, type) }) { codeState.post(it) }
    }

    fun sendBindCode(phone: String, type: Int) {
        request({ repository.sendBindCode(phone, type) }) { codeState.post(it) }
    }

    fun verifyPhone(phone: String, code: String) {
        request({ repository.verifyPhone(phone, code) }) { checkState.post(it) }
    }

    fun bindPhone(phone: String, code: String) {
        request({ repository.bindPhone(phone, code) }) { checkState.post(it) }
    }

    private fun <T> ObservableValue<T>.post(response: ApiResponse<T>) {
        if (!response.isSuccess && response.code != HttpError.VIEW_ERROR.code) {
            AppToast.show(response.msg)
        }
        // The value is set after any toast and for refusals too, so the screen sees every answer,
        // including the VIEW_ERROR ones it shows in its own error text.
        value = response
    }
}
