/*
 * Wraps the chat screen's server calls. Each suspend method hands one API call to
 * BaseRepository.request and returns its ApiResponse unchanged. sendCommonWords goes further: only
 * after the server accepts the word does it build an IM message from the returned word and send it
 * through CallManager, so the server call always comes before the IM send.
 */
package io

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.CustomBean
import com.garrovia.chat.common.net.entity.FigureApplyResponse
import com.garrovia.chat.common.net.entity.IMQinMiBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.SendCommonWordsRequest
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.google.gson.Gson
import message.ImMessageFactory
import messaging.CallManager

/** The chat screen's backend calls. */
class ImRepository : BaseRepository() {
    private val gson = Gson()

    suspend fun addBlackList(uid: String): ApiResponse<Any> {
        return request { ServiceLocator.chatApi.addBlacklist(BaseRequest(uid = uid)) }
    }

    suspend fun removeBlackList(uid: String): ApiResponse<Any> {
        return request { ServiceLocator.codeApi.removeBlackList(BaseRequest(uid = uid)) }
    }

    suspend fun getChatInfo(targetUid: String): ApiResponse<ImChatResponse> {
        return request { ServiceLocator.chatApi.getChatInfo(mapOf("targetUid" to targetUid)) }
    }

    suspend fun getFigureApplyInfo(): ApiResponse<FigureApplyResponse> {
        return request { ServiceLocator.chatApi.getFigureApplyInfo() }
    }

    /**
     * This is the only call here that passes showToast = false to request.
     */
    suspend fun fetchMessageIncome(keys: List<String>): ApiResponse<MessageIncomeResponse> {
        return request(showToast = false) { ServiceLocator.chatApi.getMessageIncome(BaseRequest(tencentMsgKeyList = keys)) }
    }

    suspend fun getQinmi(targetId: String): ApiResponse<IMQinMiBean> {
        return request { ServiceLocator.chatApi.getQinmi(targetId) }
    }

    suspend fun invitePeerRealName(targetUid: String): ApiResponse<Any> {
        return request { ServiceLocator.chatApi.invitePeerRealName(BaseRequest(uid = targetUid)) }
    }

    suspend fun getBannerList(spaceId: Int): ApiResponse<BannerResponse> {
        return request { ServiceLocator.chatApi.getBannerList(spaceId) }
    }

    /**
     * Sends the common word [id] to [toUserId]: the backend checks and answers the word, which
     * then goes out on IM (its text, or its voice with the text as a voice card).
     */
    suspend fun sendCommonWords(toUserId: String, id: String): ApiResponse<Any> {
        val response = request { ServiceLocator.chatApi.sendCommonWords(SendCommonWordsRequest(toUserId, id)) }
        // data is typed Any, so it is turned into a JSON tree and read back as TopicP2PFemaleBean.
        // Null data, or data that does not fit the bean, gives null through runCatching, and then
        // no IM message goes out.
        val word = response.data?.let { runCatching { gson.fromJson(gson.toJsonTree(it), TopicP2PFemaleBean::class.java) }.getOrNull() }
        // The send needs both the success flag and a parsed word; otherwise the response is
        // returned as is and nothing is sent.
        if (response.isSuccess && word != null) {
            // A word whose audio is null or empty goes out as plain text. One with audio goes out
            // as a custom message that carries the audio, its duration, and the text as title.
            val message = if (word.audio.isNullOrEmpty()) {
                ImMessageFactory.createText(word.text ?: "")
            } else {
                ImMessageFactory.createCustom(CustomBean().also {
                    // Type 4 is the custom type that CallManager.toMessageInfo maps to msgType
                    // 144, the same msgType a voice message gets.
                    it.type = 4
                    it.title = word.text ?: ""
                    it.audio = word.audio
                    it.audioLength = word.duration
                })
            }
            // sendMessage writes degree 1 into the cloud data's isInnerChatDailyExpression when
            // the message has no cloud data yet, and here it passes an empty degree icon.
            CallManager.sendMessage(toUserId, message, 1, "", false, false)
        }
        // The response is returned whether or not the IM send happened. The outcome of the send
        // reaches only CallManager's listeners, not this caller.
        return response
    }
}
