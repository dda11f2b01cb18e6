package com.garrovia.chat.common.net.entity

/** A user on the signed-in user's blacklist. */
data class BlackBean(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null
)
