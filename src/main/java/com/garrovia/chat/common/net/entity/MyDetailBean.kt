package com.garrovia.chat.common.net.entity

/** The signed-in user's editable profile as the server holds it after an edit. */
data class MyDetailBean(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val introduce: String? = null,
    val career: String? = null
)
