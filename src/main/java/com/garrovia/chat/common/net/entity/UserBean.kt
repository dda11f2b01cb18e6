package com.garrovia.chat.common.net.entity

/** A user offered for picking, as the recommend payloads carry them. */
data class UserBean(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null
)
