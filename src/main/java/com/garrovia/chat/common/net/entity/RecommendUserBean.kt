package com.garrovia.chat.common.net.entity

/** A user recommended to follow; isFollowed 1 once followed. */
data class RecommendUserBean(
    val userId: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val sign: String? = null,
    var isFollowed: Int = 0
)
