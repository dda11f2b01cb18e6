/*
 * Declares the login and new-user setup endpoints as a Retrofit service. Each login variant posts
 * a request body and gets back a LoginResponse.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.EditForNewUserRequest
import com.garrovia.chat.common.net.entity.LoginResponse
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.ThirdLoginRequest
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Of the four login calls, only thirdLogin has a typed request. login, onekeyLogin and phoneLogin
 * post a generic BaseRequest, so their fields are unchecked at compile time and must match what
 * each path expects.
 */
interface LoginApi {

    @POST("/customer/login")
    suspend fun login(
        @Body body: BaseRequest
    ): LoginResponse

    @POST("/customer/thirdLogin")
    suspend fun thirdLogin(
        @Body request: ThirdLoginRequest
    ): LoginResponse

    @POST("/customer/onekeyLogin")
    suspend fun onekeyLogin(
        @Body body: BaseRequest
    ): LoginResponse

    @POST("/customer/phonelogin")
    suspend fun phoneLogin(
        @Body body: BaseRequest
    ): LoginResponse

    // 获取随机昵称
    @GET("/user/getRandomNickname")
    suspend fun getRandomNickname(): RandomNickname

    // 编辑完善信息
    @POST("/user/editForNewUser")
    suspend fun editForNewUser(
        @Body body: EditForNewUserRequest
    ): UserBaseInfoResponse

}
