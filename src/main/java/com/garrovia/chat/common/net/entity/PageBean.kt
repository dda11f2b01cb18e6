package com.garrovia.chat.common.net.entity

/** One page of a list; lastId is the cursor for the next page. */
data class PageBean<T>(
    val list: List<T>? = null,
    val lastId: Int? = null
)
