package com.garrovia.chat.common.net.entity

/** A user of the entertainment list. */
data class HomeEntertainmentUser(
    val userId: String = ""
)
