package com.garrovia.chat.common.net.entity

/** A nickname the server made up for a new user. */
data class RandomNickname(
    val nickname: String
)
