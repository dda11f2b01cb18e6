package com.garrovia.chat.common.net.entity

/** The called side joins the room it was called to (roomId), voice "1" or video "2" (type). */
data class CreateCalledRoomRequest(
    val roomId: String,
    val type: String,
)
