package com.garrovia.chat.common.net.entity

/** One page of the love feed; lastId is the cursor for the next page. */
data class PageFeedLoveBean<T>(
    val list: List<T>? = null,
    val lastId: Int? = null
)
