package com.garrovia.chat.common.net.entity

/** The caller's room: whom it calls (targetUid), voice "1" or video "2" (type), and from where (source). */
data class CreateCallingRoomRequest(
    val targetUid: String,
    val type: String,
    val source: Int,
    val fastMatchLogId: Int? = null,
)
