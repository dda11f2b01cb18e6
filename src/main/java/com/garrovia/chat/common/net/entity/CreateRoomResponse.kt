package com.garrovia.chat.common.net.entity

/**
 * A call's room, as /zego/createRoom answers it to one side of the call: the room (roomId), the
 * stream this side publishes in it (streamId), the peer's nickname (targetNickname), the line shown
 * on the video card (callContent) and its price (videoCardPrice), and the tips shown while waiting
 * (tipList).
 */
data class CreateRoomResponse(
    val roomId: String = "",
    val streamId: String? = null,
    val targetNickname: String? = null,
    val callContent: String? = null,
    val videoCardPrice: String? = null,
    val tipList: List<String>? = null,
)
