package com.garrovia.chat.common.net.entity

/** One line of a profile's base information ("title info"). */
data class BaseInfo(
    val title: String = "",
    val info: String = ""
)
