package com.garrovia.chat.common.net.entity

/** A user's decoration: avatar frame, nickname colour, chat bubbles, profile card picture, title and pendant. */
data class DecorationBean(
    val avatarFrame: String? = null,
    val colorNickname: String? = null,
    val leftBubble: String? = null,
    val rightBubble: String? = null,
    val cardPic: String? = null,
    val title: DecorationTitle? = null,
    val pendant: String? = null
)

/** A title worn on the profile card: its badge picture. */
data class DecorationTitle(val icon: String? = null)
