/*
 * Each method wraps one call in BaseRepository.request and returns its ApiResponse. Calls on
 * HomeRepositoryApi go through ServiceContainer's retrying client and envelope converter. The
 * praise count and the call answers use ServiceLocator's feed and chat APIs instead. Only
 * answerOrHangup and audioRefuseAnswer keep request's default showToast; every other call passes
 * false.
 */
package pn

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.OnlineListResponse
import com.garrovia.chat.common.net.entity.QuitInfoResponse
import com.garrovia.chat.common.net.entity.RewardListResponse
import com.garrovia.chat.common.net.entity.VideoCardResponse
import config.ApiConfig
import network.ServiceContainer
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The main screen's calls (HomeViewModel): rewards, new praises, popups, call answers, online states. */
class HomeRepository : BaseRepository() {
    /**
     * The API proxy is made on first use, from the value of ApiConfig.baseUrl() at that moment.
     */
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), HomeRepositoryApi::class.java) }

    suspend fun getRewardList(): ApiResponse<List<RewardListResponse>> = request(showToast = false) { api.getRewardList() }

    suspend fun getPraiseNewNum(): ApiResponse<Map<String, Any>> = request(showToast = false) { ServiceLocator.feedApi.getPraiseNewNum() }

    /**
     * userId is sent as the userId query parameter of /chat/quitInfo.
     */
    suspend fun getQuitInfo(userId: String): ApiResponse<QuitInfoResponse> = request(showToast = false) { api.getQuitInfo(userId) }

    suspend fun getVideoCard(): ApiResponse<VideoCardResponse> = request(showToast = false) { api.getVideoCard() }

    /** Answers (state 1) or hangs up (state 2) the call in room [groupId] on stream [friendId]. */
    suspend fun answerOrHangup(groupId: String?, friendId: String?, state: Int): ApiResponse<Any> =
        request { ServiceLocator.chatApi.answerOrHangup(AnswerHangupRequest(groupId, friendId, state)) }

    /**
     * A null groupId becomes an empty string before the request is built.
     */
    suspend fun audioRefuseAnswer(groupId: String?): ApiResponse<Any> =
        request { ServiceLocator.chatApi.refuseCall(AudioTimeOutRequest(groupId ?: "")) }

    /** Tells the server the task reward [pickup] (its taskId) was opened. */
    suspend fun reportOpenRedPacket(pickup: Int): ApiResponse<Any> = request(showToast = false) { api.openRedPacket(pickup) }

    /** The online states of [uids] (the unreplied-messages screen). */
    suspend fun getOnlineList(uids: List<String>): ApiResponse<OnlineListResponse> =
        request(showToast = false) { api.getOnlineList(uids.joinToString(",")) }

    /**
     * These methods return bare bodies because the envelope converter unwraps "data" and throws
     * ApiException for any other code. The leading "/" in each path resolves from the host root.
     * The uids reach the server as one comma-joined query value, so ["7","9"] becomes "7,9".
     */
    interface HomeRepositoryApi {
        // 任务奖励列表
        @GET("/task/rewardList")
        suspend fun getRewardList(): List<RewardListResponse>

        // 挽回弹层话术
        @GET("/chat/quitInfo")
        suspend fun getQuitInfo(@Query("userId") userId: String): QuitInfoResponse

        // 视频卡片弹窗
        @GET("/home/videoCard")
        suspend fun getVideoCard(): VideoCardResponse

        // 领取任务红包
        @POST("/task/openRedPacket")
        suspend fun openRedPacket(@Query("taskId") taskId: Int): Any

        // 用户在线状态
        @GET("/user/onlineList")
        suspend fun getOnlineList(@Query("uids") uids: String): OnlineListResponse
    }
}
