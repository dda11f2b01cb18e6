package com.garrovia.chat.common.net.entity

/** One comment of a moment. */
data class FeedComment(
    val id: Int = 0,
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val content: String = "",
    val time: String? = null
)
