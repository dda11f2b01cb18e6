package com.garrovia.chat.common.net.entity

/** The words of the popup that asks a user leaving a chat to stay. */
data class QuitInfoResponse(
    val title: String? = null,
    val content: String? = null
)
