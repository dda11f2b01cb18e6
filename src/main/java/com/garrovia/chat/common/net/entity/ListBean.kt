package com.garrovia.chat.common.net.entity

/** A list answer. */
data class ListBean<T>(
    val list: List<T>? = null
)
