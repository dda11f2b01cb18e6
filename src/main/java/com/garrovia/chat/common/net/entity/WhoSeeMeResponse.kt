package com.garrovia.chat.common.net.entity

/** One page of visitors; lastId is the cursor of the next page (0 or null: no more). */
data class WhoSeeMeResponse(
    val list: List<WhoSeeMeBean> = emptyList(),
    val lastId: Int? = null,
    val total: Int = 0
)
