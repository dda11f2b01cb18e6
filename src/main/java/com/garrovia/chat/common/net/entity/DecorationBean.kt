package com.garrovia.chat.common.net.entity

/** A user's decoration: avatar frame and nickname colour. */
data class DecorationBean(
    val avatarFrame: String? = null,
    val colorNickname: String? = null
)
