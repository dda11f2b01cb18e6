package com.garrovia.chat.common.net.entity

/** A user of the entertainment list: who, their age and sign, and their video call price. */
data class HomeEntertainmentUser(
    val userId: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val age: Int = 0,
    val sign: String? = null,
    val price: String? = null
)
