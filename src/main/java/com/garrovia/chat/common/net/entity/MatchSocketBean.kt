/*
 * Holds a match message in fixed fields, mostly with non-null defaults. getCallBean turns an offer
 * into an AudioVideoCallBean for the offered user.
 */
package com.garrovia.chat.common.net.entity

/**
 * A random-match message from the app socket (code 1008): fastMatchType 1 offers a video call,
 * 2 a voice call, 3 ends the matching. The offer shows the other user (avatar, nickname, extInfo,
 * price, subTitle), and for video an optional card (cardTitle, isShowCard) and background video
 * (isVideoCover, bgVideoImg, bgVideo). fastMatchLogId names the offer when it is closed.
 */
data class MatchSocketBean(
    val fastMatchType: Int = 0,
    val fastMatchLogId: String = "",
    val userId: String = "",
    val avatar: String = "",
    val nickname: String = "",
    val extInfo: String = "",
    val price: String = "",
    val subTitle: String? = null,
    val isRealPortrait: Boolean = false,
    val cardTitle: String = "",
    val isShowCard: Boolean = false,
    val isVideoCover: Boolean = false,
    val bgVideoImg: String = "",
    val bgVideo: String = "",
    val isCancelMatch: Boolean = false
) {
    /**
     * The call to the offered user (a voice call for a voice offer, fastMatchType 2); isCamera is
     * handed on as isMute, as RewardBean does, and the offer as fastMatchLogId.
     */
    fun getCallBean(isCamera: Boolean = true): AudioVideoCallBean {
        // Any fastMatchType other than 2, including 1 and 3, gives 1, as for a video offer.
        // roomCode and CAnswerAge start empty. fastMatchLogId is parsed with toIntOrNull, so "123"
        // gives 123, while a non-numeric id such as "ab", or one too large for an Int, gives null.
        return AudioVideoCallBean(
            voice_or_video = if (fastMatchType == 2) 2 else 1,
            uid = userId,
            roomCode = "",
            avatar = avatar,
            userNick = nickname,
            isMute = isCamera,
            CAnswerAge = ""
        ).apply { fastMatchLogId = this@MatchSocketBean.fastMatchLogId.toIntOrNull() }
    }
}
