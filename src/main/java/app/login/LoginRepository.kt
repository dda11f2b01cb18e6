package app.login

import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.EditForNewUserRequest
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.ThirdLoginRequest
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import app.service.ServiceLocator
import app.ui.DeviceInfoProvider
import app.repository.BaseRepository

/**
 * 登录仓库 — 一键登录 / 密码登录 / 验证码 / 第三方登录
 */
class LoginRepository : BaseRepository() {

    /**
     * 一键登录
     *
     * @param token 运营商返回的 token
     * @param carrier 运营商标识
     */
    suspend fun loginByFast(token: String, carrier: String): ApiResponse<LoginResponse> = request {
        // Device info is read fresh on every call and sent as the terminal field, so each request
        // reports the device state at the moment of login.
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        val request = BaseRequest(
            token = token,
            carrier = carrier,
            terminal = deviceInfo
        )
        // The call runs inside request, so a failed request comes back as an ApiResponse rather
        // than a thrown exception.
        ServiceLocator.loginApi.onekeyLogin(request)
    }

    /**
     * 密码登录
     *
     * @param account 账号
     * @param passwordMd5 MD5 后的密码
     */
    suspend fun loginByPassword(account: String, passwordMd5: String): ApiResponse<LoginResponse> = request {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        // The password is passed through as given; callers must hash it before calling, because
        // this method does no hashing.
        val request = BaseRequest(
            account = account,
            password = passwordMd5,
            terminal = deviceInfo
        )
        ServiceLocator.loginApi.login(request)
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     */
    suspend fun sendCode(phone: String): ApiResponse<CodeResponse> = request {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        // This request is the same as PhoneLoginRepo.sendCode, including type 1, so a change to
        // one should be made in both.
        val request = PhoneCodeRequest(
            type = 1,
            phone = phone,
            terminal = deviceInfo
        )
        ServiceLocator.codeApi.sendCode(request)
    }

    /**
     * 第三方登录
     *
     * @param type 登录类型
     * @param code 授权码
     * @param userId 用户 ID（可选）
     */
    suspend fun thirdLogin(type: Int, code: String, userId: String = ""): ApiResponse<LoginResponse> = request {
        val deviceInfo = DeviceInfoProvider.getDeviceInfo()
        // When userId is omitted, symbol is sent as the default empty string rather than left out.
        val request = ThirdLoginRequest(
            code = code,
            type = type,
            terminal = deviceInfo,
            symbol = userId
        )
        ServiceLocator.loginApi.thirdLogin(request)
    }

    /** 随机昵称 */
    suspend fun getRandomNickname(): ApiResponse<RandomNickname> = request {
        ServiceLocator.loginApi.getRandomNickname()
    }

    /** 新用户完善信息 */
    suspend fun editForNewUser(body: EditForNewUserRequest): ApiResponse<UserBaseInfoResponse> = request {
        ServiceLocator.loginApi.editForNewUser(body)
    }
}
