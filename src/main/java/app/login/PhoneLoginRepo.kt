/*
 * Sends a verification code to a phone and logs in with that phone and code; each method reads the
 * device info, builds a request body and calls the matching service API inside the inherited
 * request block, returning its ApiResponse.
 */
package app.login

import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import app.service.ServiceLocator
import app.ui.DeviceInfoProvider
import app.repository.BaseRepository

/**
 * 验证码登录仓库
 */
class PhoneLoginRepo : BaseRepository() {

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code 验证码
     */
    suspend fun loginByPhone(phone: String, code: String): ApiResponse<LoginResponse> = request {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        // The phone number goes in the account field, with the code beside it.
        val request = BaseRequest(
            account = phone,
            code = code,
            terminal = deviceInfo
        )
        ServiceLocator.loginApi.phoneLogin(request)
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> = request {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        // Type is fixed at 1, the same value LoginRepository.sendCode sends.
        val request = PhoneCodeRequest(
            type = 1,
            phone = phone,
            terminal = deviceInfo
        )
        ServiceLocator.codeApi.sendCode(request)
    }
}
