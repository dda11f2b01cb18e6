package com.garrovia.chat.common.net.entity

/** The body of /gift/send: to whom, which gift, how many, and the page it was sent from. */
data class SendGiftRequest(
    val toUid: String,
    val giftId: Int,
    val num: Int,
    val page: String? = null,
    val type: String? = null,
)
