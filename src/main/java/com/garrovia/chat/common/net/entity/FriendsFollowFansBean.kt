package com.garrovia.chat.common.net.entity

/** A user of the friends, follow or fans list; isFollowed 1 while the signed-in user follows them. */
data class FriendsFollowFansBean(
    val uid: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val sign: String? = null,
    var isFollowed: Int = 0
)
