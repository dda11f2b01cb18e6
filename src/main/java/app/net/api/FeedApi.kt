/*
 * Declares the feed endpoints as a Retrofit service: posts and their topics, comments, praise,
 * visibility, hot reviews and love messages. Each suspend method performs one HTTP request and
 * returns the converted body, and the interface holds no state. For the list endpoints that take
 * lastId, passing null leaves the parameter out of the URL, and later calls supply a lastId value.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CommentNumber
import com.garrovia.chat.common.net.entity.EntertainTable
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.FeedNewBean
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.ListBean
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PageFeedLoveBean
import com.garrovia.chat.common.net.entity.PraiseLog
import com.garrovia.chat.common.net.entity.PraiseNum
import com.garrovia.chat.common.net.entity.RecommendUserBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedApi {
    //分类下的帖子列表
    @GET("/feed/listNew")
    suspend fun getFeedList(
        @Query("type") type: Int,
        @Query("lastId") lastId: Int? = null, @Query("feedTopicId") feedTopicId: Int? = null
    ): PageBean<FeedNewBean>

    // 话题列表
    @GET("/feed/topics")
    suspend fun getTopics(
        @Query("showType") showType: Int
    ): List<FeedTopic>

    // 点赞列表
    @GET("/feed/praiseLog")
    suspend fun getPraiseLog(
        @Query("lastId") lastId: Int? = null, @Query("type") type: Int? = null
    ): PageBean<PraiseLog>

    // 评论
    @POST("/feed/comment")
    suspend fun commentFeed(
        @Body request: BaseRequest
    ): CommentNumber

    // 删除评论
    @POST("/feed/commentdelete")
    suspend fun deleteComment(
        @Body request: BaseRequest
    ): CommentNumber

    // 评论列表
    @GET("/feed/commentlist")
    suspend fun getCommentList(
        @Query("id") feedId: Int? = null
    ): List<FeedComment>

    // 获取未查看点赞数
    @GET("/feed/praiseNewNum")
    suspend fun getPraiseNewNum(): Map<String, Any>

    // 点赞
    @POST("/feed/praise")
    suspend fun praise(
        @Body request: BaseRequest
    ): PraiseNum

    // 话题详情
    @GET("/feed/topicInfo")
    suspend fun getTopicInfo(
        @Query("feedTopicId") id: Int
    ): FeedTopic

    // 帖子详情
    @GET("/feed/info")
    suspend fun getLifeMomentInfo(
        @Query("id") id: Int
    ): LifeMoment

    // 我的帖子列表
    @GET("/feed/mylist")
    suspend fun getMyFeedList(
        @Query("lastId") lastId: Int? = null
    ): PageBean<LifeMoment>

    // ta的帖子列表
    @GET("/feed/otherlist")
    suspend fun getUserFeedList(
        @Query("uid") uid: String,
        @Query("lastId") lastId: Int? = null
    ): PageBean<LifeMoment>

    // 删除帖子
    @POST("/feed/delete")
    suspend fun deleteFeed(
        @Query("id") id: Int
    ): Any

    // 新增修改帖子可见状态
    @POST("/feed/updateFeedSee")
    suspend fun updateFeedSee(
        @Body request: BaseRequest
    ): Any

    // 发布帖子
    @POST("/feed/post")
    suspend fun postFeed(
        @Body request: BaseRequest
    ): Any

    // 推荐关注用户
    @GET("/feed/recommendUserList")
    suspend fun getRecommendUsers(
        @Query("type") type: Int?
    ): ListBean<RecommendUserBean>

    // 获取分类表
    @GET("/feed/table")
    suspend fun getEntertainTable(): EntertainTable

    // 好评列表
    @GET("/feed/hotDetail")
    suspend fun getHotDetail(@Query("id") id: Int): FeedHot

    //更多爱心留言
    @GET("/feed/loveDetail")
    suspend fun getLoveDetail(
        @Query("id") id: Int
    ): FeedLove

    //爱心留言列表
    @GET("/feed/loveList")
    suspend fun getLoveList(@Query("lastId") lastId: Int? = null): PageFeedLoveBean<FeedLove>

    //好评后、书写爱心留言
    @POST("/feed/loveBless")
    suspend fun loveBless(
        @Body request: BaseRequest
    ): LoveBlessData

    //书写好评后返回数据
    @POST("/feed/hotBless")
    suspend fun getHotBless(
        @Body request: BaseRequest
    ): HotBlessData

}
