/*
 * Thin suspend wrappers over ServiceLocator.chatApi's call-room endpoints. Each builds the request
 * body from its arguments and runs it through BaseRepository.request. All except refuseAnswer pass
 * showToast false.
 */
package tl

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AnswerHangupRequest
import com.garrovia.chat.common.net.entity.AudioTimeOutRequest
import com.garrovia.chat.common.net.entity.AudioVideoCallBean
import com.garrovia.chat.common.net.entity.CreateCalledRoomRequest
import com.garrovia.chat.common.net.entity.CreateCallingRoomRequest
import com.garrovia.chat.common.net.entity.CreateRoomResponse

/**
 * The call room's backend calls (ChatApi's /zego endpoints), each answered as an ApiResponse.
 * type is the room's kind: "1" voice, "2" video.
 */
class CallApi : BaseRepository() {

    /** The caller opens a room to call [bean]'s user. */
    suspend fun createCallingRoom(type: String, bean: AudioVideoCallBean): ApiResponse<CreateRoomResponse> =
        request(showToast = false) {
            // The caller's request carries the peer's uid, the room type, and the call's
            // sourceType and fastMatchLogId taken from bean.
            ServiceLocator.chatApi.createCallingRoom(
                CreateCallingRoomRequest(bean.uid, type, bean.sourceType, bean.fastMatchLogId)
            )
        }

    /** The called side joins the room of [bean]'s call. */
    suspend fun createCalledRoom(type: String, bean: AudioVideoCallBean): ApiResponse<CreateRoomResponse> =
        request(showToast = false) {
            // The called side sends only bean.roomId and the type, so bean must already hold the
            // room the caller created.
            ServiceLocator.chatApi.createCalledRoom(CreateCalledRoomRequest(bean.roomId, type))
        }

    /**
     * The only call here that leaves request's showToast at its default.
     */
    suspend fun refuseAnswer(roomId: String): ApiResponse<Any> =
        request { ServiceLocator.chatApi.refuseCall(AudioTimeOutRequest(roomId)) }

    /**
     * Uses the same AudioTimeOutRequest body as refuseAnswer; only the endpoint tells refusing
     * apart from timing out.
     */
    suspend fun callTimeOut(roomId: String): ApiResponse<Any> =
        request(showToast = false) { ServiceLocator.chatApi.callTimeout(AudioTimeOutRequest(roomId)) }

    /** answer 1 answers the call, 2 hangs it up. */
    suspend fun answerOrHangup(roomId: String?, streamId: String?, answer: Int): ApiResponse<Any> =
        request(showToast = false) {
            // roomId and streamId may be null and are passed on as they are.
            ServiceLocator.chatApi.answerOrHangup(AnswerHangupRequest(roomId, streamId, answer))
        }
}
