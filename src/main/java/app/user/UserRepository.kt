/*
 * Wraps the signed-in user's server calls, each inside BaseRepository.request, which turns the
 * suspend call into an ApiResponse. The calls come from the shared interfaces in ServiceLocator
 * and from UserStateApi, which is made lazily against ApiConfig.baseUrl(). Background calls
 * (online state, like count, call check, paying report, activity popup, invite code) pass
 * showToast = false so their failures stay silent. The rest keep request's default.
 */
package app.user

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AppActivityBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.ImSignResponse
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.ReportPayingBean
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.TodaySignInRecord
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import config.ApiConfig
import network.ServiceContainer

/** The signed-in user's own calls: IM signature, profile, online state, hearts. */
class UserRepository : BaseRepository() {
    /**
     * Created on the first call that needs it, so the base URL is read then rather than when the
     * repository is built, and one proxy serves every later call.
     */
    private val stateApi by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserStateApi::class.java) }

    /** The IM signature (UserSig) for this login. */
    suspend fun fetchImSig(): ApiResponse<ImSignResponse> {
        return request { ServiceLocator.messageApi.getUserSig() }
    }

    /** A fresh IM signature for the same login. */
    suspend fun refreshImSign(): ApiResponse<ImSignResponse> {
        // Sends the same getUserSig request as fetchImSig; the two differ only in name for their
        // callers.
        return request { ServiceLocator.messageApi.getUserSig() }
    }

    /** Sets the user's online state (1 online). */
    suspend fun updateUserStatus(status: Int): ApiResponse<Any> {
        // Sent quietly: a failed online-state update shows no toast.
        return request(showToast = false) { ServiceLocator.userApi.switchOnlineState(status) }
    }

    suspend fun getMyInfo(): ApiResponse<MyInfo> {
        return request { ServiceLocator.userApi.getMyInfo() }
    }

    suspend fun getLikeMeTotal(): ApiResponse<LikeMeTotal> {
        // The like count and the call check are also quiet, so a failed poll shows nothing to the
        // user.
        return request(showToast = false) { ServiceLocator.likeApi.getNewLikeMeTotal() }
    }

    suspend fun checkHasCall(): ApiResponse<CheckHasCallResponse> {
        return request(showToast = false) { stateApi.checkHasCall() }
    }

    suspend fun sendHeart(userId: String, giftId: Int?, giftNum: Int?): ApiResponse<HeartResponse> {
        // A null giftId or giftNum is left out of the query by Retrofit, so a plain heart sends
        // only userId.
        return request { stateApi.heart(userId, giftId, giftNum) }
    }

    suspend fun getUserBaseInfo(): ApiResponse<UserBaseInfoResponse> {
        return request { stateApi.getUserBaseInfo() }
    }

    suspend fun reportPaying(bean: ReportPayingBean): ApiResponse<Any> {
        // Quiet as well: a failed paying report shows no toast.
        return request(showToast = false) { stateApi.reportPaying(bean) }
    }

    /** Today's sign-in record: whether signed today and the week's days. */
    suspend fun getTodaySignInRecord(): ApiResponse<TodaySignInRecord> {
        return request { ServiceLocator.userApi.getSignInInfo() }
    }

    /**
     * Alias of getTodaySignInRecord, with the same request and response.
     */
    suspend fun getSignInfo(): ApiResponse<TodaySignInRecord> = getTodaySignInRecord()

    /** The operations popup to show on the main screen (the server refuses when it has none). */
    suspend fun getAppActivityInfo(): ApiResponse<AppActivityBean> {
        return request(showToast = false) { ServiceLocator.userApi.getActiveDialog() }
    }

    /** Signs in for today; a second sign-in the same day is refused (its message is shown). */
    suspend fun signIn(): ApiResponse<SignSuccess> {
        return request { ServiceLocator.userApi.execSignIn() }
    }

    /** Binds the inviter's code to this account; a refusal keeps its code (no toast: the dialog shows it). */
    suspend fun bindInviteCode(code: String): ApiResponse<Any> {
        return request(showToast = false) { ServiceLocator.userApi.saveInviteCode(BaseRequest(code = code)) }
    }

    /** Sets (or with an empty remark clears) the remark for remark.targetUid; answers the name to show. */
    suspend fun setRemark(remark: Remark): ApiResponse<Map<String, String>> {
        return request { ServiceLocator.chatApi.setRemark(remark) }
    }
}
