/*
 * Wraps each server call of the settings screens in BaseRepository's request block, so callers get
 * an ApiResponse from a suspend function. Feedback and uploads go through a MineApi built on first
 * use. Every other call goes through the user API read from ServiceLocator. Four calls pass
 * showToast = false to request, and the rest take its default.
 */
package viewmodel

import app.net.api.MineApi
import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse
import com.garrovia.chat.common.net.entity.AvatarRequest
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.FeedbackRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import com.garrovia.chat.common.net.entity.UploadResponse
import config.ApiConfig
import network.ServiceContainer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The calls of the Mine tab's settings screens. */
class MineRepository : BaseRepository() {
    /**
     * Built once, on first access, from the base URL that ApiConfig gives at that moment. If the
     * base URL changes afterwards, this instance keeps the old one.
     */
    private val mineApi by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), MineApi::class.java) }
    /**
     * A getter, not a stored value: each call reads ServiceLocator.userApi again, so a replaced
     * user API is used from the next call on.
     */
    private val userApi get() = ServiceLocator.userApi

    suspend fun getCancelNotice(): ApiResponse<AccountCancelNoticeResponse> = request { userApi.getAccountCancelNotice() }

    suspend fun cancelAccount(): ApiResponse<AccountCancelNoticeResponse> = request { userApi.cancelAccount() }

    /**
     * Both the new password and the code travel in one BaseRequest body.
     */
    suspend fun setLoginPassword(password: String, code: String): ApiResponse<Any> =
        request { userApi.setLoginPassword(BaseRequest(password = password, code = code)) }

    /**
     * Passes showToast = false, as getCertifyId does. The three strings go to the API unchanged.
     */
    suspend fun verifyIdCard(idNumber: String, name: String, metaInfo: String): ApiResponse<RealPeopleCertifyIdResponse> =
        request(showToast = false) { userApi.verifyIdCardAli(idNumber, name, metaInfo) }

    suspend fun getCertifyId(metaInfo: String): ApiResponse<RealPeopleCertifyIdResponse> =
        request(showToast = false) { userApi.getFaceVerifyCertifyId(metaInfo) }

    suspend fun describeCertify(certifyId: String): ApiResponse<Any> = request { userApi.getFaceVerifyDescribe(certifyId) }

    suspend fun setAvatar(url: String): ApiResponse<Any> = request { userApi.setAvatar(AvatarRequest(url)) }

    suspend fun editUser(body: EditRequest): ApiResponse<MyDetailBean> = request(showToast = false) { userApi.editUser(body) }

    /**
     * The keyword is sent as the only entry of a map under the key "keyword". An empty keyword is
     * sent as it is.
     */
    suspend fun searchCareer(keyword: String): ApiResponse<List<String>> =
        request(showToast = false) { userApi.searchCareer(mapOf<String, Any>("keyword" to keyword)) }

    suspend fun getMessageSetting(): ApiResponse<PermissionSetResponse> = request { userApi.getMessageSetting() }

    suspend fun editMessageSetting(body: SetPermissionInfoRequest): ApiResponse<Any> =
        request { userApi.editMessageSetting(body) }

    /**
     * Goes through mineApi rather than userApi, as upload does. The text and the picture list are
     * packed into one FeedbackRequest.
     */
    suspend fun feedback(content: String, pics: List<String>): ApiResponse<Any> =
        request { mineApi.feedback(FeedbackRequest(content, pics)) }

    /** Uploads a local file into [dir] and answers its address. */
    suspend fun upload(dir: String, path: String): ApiResponse<UploadResponse> =
        request { mineApi.upload(dir, File(path).asRequestBody("application/octet-stream".toMediaType())) }
}
