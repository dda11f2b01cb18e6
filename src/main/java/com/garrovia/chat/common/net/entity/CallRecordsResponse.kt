package com.garrovia.chat.common.net.entity

/** A call with another user: who, type 1 voice / 2 video, its length in seconds, when, and whether the user called. */
data class CallRecordsResponse(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val type: Int = 1,
    val duration: Int = 0,
    val createTime: String? = null,
    val isCaller: Int = 0
)
