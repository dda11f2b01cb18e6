/*
 * Declares the chat-related HTTP endpoints as a Retrofit service. A Retrofit instance generates
 * the implementation, and each suspend method sends one request and returns the response body
 * converted into the declared type. The methods share no state and need no call order among
 * themselves. Every path starts with a slash, so Retrofit resolves it against the host of the base
 * URL and drops any path segment the base URL has. Methods returning Any give callers no typed
 * fields, only completion or a thrown exception. With suspend functions, a non-2xx response
 * surfaces as an HttpException.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.CommonWordsResponse
import com.garrovia.chat.common.net.entity.ChatUnReadResponse
import com.garrovia.chat.common.net.entity.CreateCalledRoomRequest
import com.garrovia.chat.common.net.entity.CreateCallingRoomRequest
import com.garrovia.chat.common.net.entity.CreateRoomResponse
import com.garrovia.chat.common.net.entity.GiveMeFlowerBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.MessageTaskResponse
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PinnedConversationRequest
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.common.net.entity.ReportRequest
import com.garrovia.chat.common.net.entity.SendCommonWordsRequest
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.net.entity.VideoReportRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ChatApi {

    // 未读数
    @GET("/chat/unread")
    suspend fun getUnreadChat(
    ): ChatUnReadResponse

    // 获取聊天信息
    @GET("/chat/info")
    suspend fun getChatInfo(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>
    ): ImChatResponse

    //setPinned    聊天页置顶
    @POST("/chat/setPinned")
    suspend fun setPinned(
        @Body request: PinnedConversationRequest
    ): List<ImRecentConversation>

    //cancelPinned   取消置顶
    @POST("/chat/cancelPinned")
    suspend fun cancelPinned(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>
    ): Any

    //getPinnedList   置顶对话列表
    @GET("/chat/pinnedList")
    suspend fun getPinnedList(
    ): List<ImRecentConversation>

    // 亲密度列表
    @GET("/user/closefriends")
    suspend fun closeFriend(
        @Query("lastId") lastId: Int? = null
    ): PageBean<ImCloseFriendResponse>

    // 删除亲密好友
    @POST("/user/deleteCloseFriends")
    suspend fun deleteCloseFriends(
        @Body request: BaseRequest
    ): Any

    // 设置亲密好友置顶
    @POST("/user/setCloseFriendTop")
    suspend fun setCloseFriendTop(
        @Body request: BaseRequest
    ): Any

    // 聊天前状态校验
    @GET("/chat/checkBeforeCall")
    suspend fun checkBeforeCall(
        @Query("targetUid") targetUid: String,
        @Query("type") type: Int,
        @Query("yidun_token") yidunToken: String? = null,
        @Query("source") source: Int? = null
    ): Any

    // 电话超时
    @POST("/zego/callTimeout")
    suspend fun callTimeout(@Body body: AudioTimeOutRequest): Any

    // 电话拒绝
    @POST("/zego/refuseCall")
    suspend fun refuseCall(@Body body: AudioTimeOutRequest): Any

    // 举报视频
    @POST("/zego/report")
    suspend fun reportVideo(@Body body: VideoReportRequest): Any

    /**
     *  被叫创建房间
     */
    @POST("/zego/createRoom")
    suspend fun createCalledRoom(
        @Body body: CreateCalledRoomRequest,
    ): CreateRoomResponse

    /**
     * 主叫创建房间
     */
    @POST("/zego/createRoom")
    suspend fun createCallingRoom(
        @Body body: CreateCallingRoomRequest,
    ): CreateRoomResponse

    /**
     * Takes no parameters, so the request has no query string. The response is read directly as a
     * list, not wrapped in a PageBean like the lastId-paged calls such as callRecords.
     */
    @GET("/task/messagePage")
    suspend fun getMessageTasks(
    ): List<MessageTaskResponse>

    // 发送常用语
    @POST("/commonWords/send")
    suspend fun sendCommonWords(@Body body: SendCommonWordsRequest): Any

    // The user's own common words: list, add (content), edit (id, content), delete (id)
    @GET("/commonWords/list")
    suspend fun getCommonWords(): CommonWordsResponse

    /**
     * Sends a generic BaseRequest, so the body fields are not checked at compile time. The reply
     * is converted to TopicP2PFemaleBean, the same type updateCommonWords returns.
     */
    @POST("/commonWords/add")
    suspend fun addCommonWords(@Body body: BaseRequest): TopicP2PFemaleBean

    /**
     * Uses the same body and reply types as addCommonWords; the two calls differ only in path.
     */
    @POST("/commonWords/update")
    suspend fun updateCommonWords(@Body body: BaseRequest): TopicP2PFemaleBean

    /**
     * The reply is untyped, and unlike add and update no entry comes back. A caller showing the
     * list can drop the deleted item itself or call getCommonWords again.
     */
    @POST("/commonWords/delete")
    suspend fun deleteCommonWords(@Body body: BaseRequest): Any

    // 通话校验
    @POST("/zego/answerCheck")
    suspend fun answerCheck(@Body body: VideoReportRequest): Any

    // 接听(1)或挂断(2)
    @POST("/zego/answerOrHangup")
    suspend fun answerOrHangup(@Body body: AnswerHangupRequest): Any

    //领取鲜花
    @POST("/gift/receiveFlower")
    suspend fun receiveFlower(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): GiveMeFlowerBean

    // 获取通话记录
    @GET("/zego/calllog")
    suspend fun callRecords(
        @Query("lastId") lastId: Int? = null
    ): PageBean<CallRecordsResponse>

    // 获取消息收益
    @POST("/tecent/getMessageIncome")
    suspend fun getMessageIncome(@Body request: BaseRequest): MessageIncomeResponse

    // ---- chat screen, conversation actions, gifts and report ----

    // 拉黑
    @POST("/user/addBlacklist")
    suspend fun addBlacklist(@Body request: BaseRequest): Any

    // 形象认证申请状态
    @GET("/user/figureApplyInfo")
    suspend fun getFigureApplyInfo(): FigureApplyResponse

    // 亲密度
    @GET("/chat/qinmi")
    suspend fun getQinmi(@Query("targetUid") targetUid: String): IMQinMiBean

    // 邀请对方实名
    @POST("/chat/inviteRealName")
    suspend fun invitePeerRealName(@Body request: BaseRequest): Any

    // 广告位
    @GET("/banner/list")
    suspend fun getBannerList(@Query("spaceId") spaceId: Int): BannerResponse

    // 设置备注，回答 showName
    @POST("/user/setRemark")
    suspend fun setRemark(@Body remark: Remark): Map<String, String>

    // 举报
    @POST("/user/report")
    suspend fun report(@Body request: ReportRequest): Any
}
