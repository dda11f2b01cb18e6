/*
 * Wraps the feed endpoints in BaseRepository.request, which turns each into an ApiResponse; most
 * calls pass an id straight through or wrap it in a BaseRequest body.
 */
package repository

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CommentNumber
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedTopic
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.garrovia.chat.common.net.entity.PageBean
import com.garrovia.chat.common.net.entity.PraiseNum

/** The feed's calls (FeedApi): moments of a user, one moment, praise, comments, topics, blessings. */
class FeedRepository : BaseRepository() {
    /**
     * A getter, so ServiceLocator.feedApi is looked up on every call rather than cached here.
     */
    private val api get() = ServiceLocator.feedApi

    /** One page of uid's moments (the viewer's own list when uid is the viewer or null). */
    suspend fun userMoments(uid: String?, ownUid: String?, lastId: Int?): ApiResponse<PageBean<LifeMoment>> =
        request {
            // A null or empty uid, or a uid equal to ownUid, asks for the own list: uid "42" with
            // ownUid "42" calls getMyFeedList, while uid "7" calls getUserFeedList. lastId is
            // passed as is.
            if (uid.isNullOrEmpty() || uid == ownUid) api.getMyFeedList(lastId) else api.getUserFeedList(uid, lastId)
        }

    suspend fun moment(id: Int): ApiResponse<LifeMoment> = request { api.getLifeMomentInfo(id) }

    suspend fun praise(id: Int): ApiResponse<PraiseNum> = request { api.praise(BaseRequest(id = id)) }

    /**
     * The id and the text go together in one BaseRequest body.
     */
    suspend fun comment(id: Int, content: String): ApiResponse<CommentNumber> =
        request { api.commentFeed(BaseRequest(id = id, content = content)) }

    suspend fun comments(id: Int): ApiResponse<List<FeedComment>> = request { api.getCommentList(id) }

    suspend fun topic(id: Int): ApiResponse<FeedTopic> = request { api.getTopicInfo(id) }

    /**
     * hotId here, and loveId below, travel as the BaseRequest id.
     */
    suspend fun hotBless(hotId: Int): ApiResponse<HotBlessData> = request { api.getHotBless(BaseRequest(id = hotId)) }

    suspend fun loveBless(loveId: Int): ApiResponse<LoveBlessData> = request { api.loveBless(BaseRequest(id = loveId)) }
}
