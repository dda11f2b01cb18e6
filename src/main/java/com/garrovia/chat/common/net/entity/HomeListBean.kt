package com.garrovia.chat.common.net.entity

/** A user of the home list. isHeart 1: the signed-in user has sent this user a heart. */
data class HomeListBean(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val city: String? = null,
    val sign: String? = null,
    val onlineState: Int = 0,
    var isHeart: Int = 0
)
