package repository

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.VideoReportRequest

/** The call screen's own checks against the backend. */
class CallRepository : BaseRepository() {

    /** Whether [targetUid] can be called now (type 1 voice, 2 video; code 1995: too little balance). */
    suspend fun checkBeforeCall(targetUid: String, type: Int, source: Int): ApiResponse<Any> =
        request { ServiceLocator.chatApi.checkBeforeCall(targetUid, type, source = source) }

    /** Whether this side may answer the call in [roomId] now (code 1995: too little balance). */
    suspend fun canAnswer(roomId: String): ApiResponse<Any> =
        request(showToast = false) { ServiceLocator.chatApi.answerCheck(VideoReportRequest(roomId, null)) }

    /** Reports the call in [roomId] (the one-key report of the call screen). */
    suspend fun report(roomId: String?, streamId: String?): ApiResponse<Any> =
        request { ServiceLocator.chatApi.reportVideo(VideoReportRequest(roomId, streamId)) }
}
