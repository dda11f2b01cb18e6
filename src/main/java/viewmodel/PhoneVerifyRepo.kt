/*
 * Wraps the two server steps of the phone check: an SMS code is sent for verifying or for binding,
 * then verifyPhone or bindPhone checks that code. Every call goes through BaseRepository.request
 * with showToast = false, so the caller decides how a failure shows. Code requests carry type,
 * phone and the device info as terminal. Checks send the phone as account together with the code.
 */
package viewmodel

import app.repository.BaseRepository
import app.service.ServiceLocator
import app.ui.DeviceInfoProvider
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest

/**
 * 验证 / 绑定手机号仓库. Failures are not toasted here: the screens show VIEW_ERROR in their own
 * error text and the view model toasts the rest.
 */
class PhoneVerifyRepo : BaseRepository() {

    suspend fun sendVerifyCode(phone: String, type: Int): ApiResponse<CodeResponse> = request(showToast = false) {
        ServiceLocator.codeApi.sendVerifyCode(PhoneCodeRequest(type = type, phone = phone, terminal = DeviceInfoProvider.getDeviceInfo()))
    }

    suspend fun sendBindCode(phone: String, type: Int): ApiResponse<CodeResponse> = request(showToast = false) {
        ServiceLocator.codeApi.sendBindCode(PhoneCodeRequest(type = type, phone = phone, terminal = DeviceInfoProvider.getDeviceInfo()))
    }

    suspend fun verifyPhone(phone: String, code: String): ApiResponse<Any> = request(showToast = false) {
        ServiceLocator.userApi.verifyPhone(BaseRequest(account = phone, code = code))
    }

    suspend fun bindPhone(phone: String, code: String): ApiResponse<Any> = request(showToast = false) {
        ServiceLocator.userApi.bindPhone(BaseRequest(account = phone, code = code))
    }
}
