/*
 * Declares the account and profile endpoints as a Retrofit service: profile info, identity and
 * face verification, daily check-in, teen mode, message settings, blacklist and phone binding.
 * Each suspend method sends one request and returns the converted body. The interface keeps no
 * state, so any ordering between calls is left to callers.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.AvatarRequest
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BlackBean
import com.garrovia.chat.common.net.entity.EditInfoBean
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UserApi {

    // 获取用户主页信息
    @GET("/v2/getMyInfo")
    suspend fun getMyInfo(): MyInfo

    // 通过idCard验证
    @POST("/user/idcardVerify")
    suspend fun verifyIdCard(@Body body: IdCardRequest): Any

    // 获取注销信息
    @GET("/user/accountCancelNotice")
    suspend fun getAccountCancelNotice(): AccountCancelNoticeResponse

    // 执行注销
    @POST("/user/accountCancel")
    suspend fun cancelAccount(): AccountCancelNoticeResponse

    /**
     * Posts with no parameters. The reply is untyped, so only completion or an exception reaches
     * the caller.
     */
    @POST("/user/logout")
    suspend fun logout(): Any

    //   获取签到信息
    @GET("/v2/checkin/info")
    suspend fun getSignInInfo(): TodaySignInRecord

    //   执行签到
    @GET("/v2/checkin/exec")
    suspend fun execSignIn(): SignSuccess

    //   设置登录密码
    @POST("/user/setLoginPassword")
    suspend fun setLoginPassword(@Body body: BaseRequest): Any

    // 获取阿里认证服务certifyId接口
    @GET("/ali/faceVerifyCertifyId")
    suspend fun getFaceVerifyCertifyId(@Query("metaInfo") metaInfo: String): RealPeopleCertifyIdResponse

    // 人脸识别结果
    @GET("/ali/faceVerifyDescribe")
    suspend fun getFaceVerifyDescribe(@Query("certifyId") certifyId: String): Any

    // 阿里身份证认证
    @GET("/ali/idcardVerify")
    suspend fun verifyIdCardAli(
        @Query("idNumber") idNumber: String,
        @Query("name") name: String,
        @Query("metaInfo") metaInfo: String
    ): RealPeopleCertifyIdResponse

    // 实名认证结果查询
    @GET("/ali/realPeopleVerifyResult")
    suspend fun getRealPeopleVerifyResult(
        @Query("type") type: Int,
        @Query("bizId") bizId: String
    ): Any

    // 获取公告弹窗
    @GET("/home/activeDialog")
    suspend fun getActiveDialog(): AppActivityBean

    // 切换在线状态
    @POST("/user/switch")
    suspend fun switchOnlineState(@Query("onlineState") status: Int): Any

    // 开启青少年模式
    @POST("/user/openTeenMode")
    suspend fun openTeenMode(@Body body: BaseRequest): Any

    // 关闭青少年模式
    @POST("/user/closeTeenMode")
    suspend fun closeTeenMode(@Body body: BaseRequest): Any

    // 设置头像
    @POST("/user/setAavatar")
    suspend fun setAvatar(@Body body: AvatarRequest): Any

    // 获取消息配置信息
    @GET("/userMessageSetting/info")
    suspend fun getMessageSetting(): PermissionSetResponse

    // 设置消息配置
    @POST("/userMessageSetting/edit")
    suspend fun editMessageSetting(
        @Body body: SetPermissionInfoRequest
    ): Any

    //判断信息是否发生变更
    @POST("/user/infoCheck")
    suspend fun checkInfo(@Body body: BaseRequest): EditInfoBean

    // 编辑个人资料信息
    @POST("/user/edit")
    suspend fun editUser(@Body body: EditRequest): MyDetailBean

    //获取黑名单列表
    @GET("/user/blacklist")
    suspend fun getBlacklist(): List<BlackBean>

    //查询当前用户--体型喜好
    @GET("/user/info/listBodyPart")
    suspend fun listBodyParts(@Query("displayType") displayType: Int): List<String>

    //查询当前用户--工作
    @GET("/user/career/search")
    suspend fun searchCareer(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): List<String>

    /**
     * Posts a generic BaseRequest, so the fields it must hold are not fixed by this signature, and
     * the reply is untyped.
     */
    @POST("/user/saveInviteCode")
    suspend fun saveInviteCode(@Body body: BaseRequest): Any

    // 验证手机号（account 手机号，code 验证码）
    @POST("/user/verifyPhone")
    suspend fun verifyPhone(@Body body: BaseRequest): Any

    // 绑定手机号（account 手机号，code 验证码）
    @POST("/user/bindPhone")
    suspend fun bindPhone(@Body body: BaseRequest): Any
}
