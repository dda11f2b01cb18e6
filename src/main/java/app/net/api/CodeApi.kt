package app.net.api

import com.garrovia.chat.common.net.entity.AppConfigBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CodeResponse
import com.garrovia.chat.common.net.entity.DeviceRequest
import com.garrovia.chat.common.net.entity.DeviceResponse
import com.garrovia.chat.common.net.entity.PhoneCodeRequest
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.net.entity.UserConfigBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Retrofit service for SMS codes, the app and user configuration, and device reports. */
interface CodeApi {

    // 发送短信验证码
    @POST("/code/sendCode")
    suspend fun sendCode(@Body body: PhoneCodeRequest): CodeResponse

    // 应用配置
    @GET("/config/appConfig")
    suspend fun getAppConfig(
        @Query("imei") imei: String,
        @Query("oaid") oaid: String?
    ): AppConfigBean

    // 充值类型
    @GET("/config/rechargeType")
    suspend fun getRechargeType(): RechargeType

    // 省市列表
    @GET("/config/provinceList")
    suspend fun getProvinceList(): List<ProvinceBean>

    // 用户配置
    @GET("/config/userConfig")
    suspend fun getUserConfig(): UserConfigBean

    // 上报设备信息
    @POST("/device/report")
    suspend fun pushDeviceInfo(@Body body: DeviceRequest): DeviceResponse

    // 移出黑名单
    @POST("/user/removeBlacklist")
    suspend fun removeBlackList(@Body body: BaseRequest): Any

    // 发送验证手机号的验证码（本人已绑定的手机号）
    @POST("/code/sendVerifyCode")
    suspend fun sendVerifyCode(@Body body: PhoneCodeRequest): CodeResponse

    // 发送绑定手机号的验证码
    @POST("/code/sendBindCode")
    suspend fun sendBindCode(@Body body: PhoneCodeRequest): CodeResponse
}
