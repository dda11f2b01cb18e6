package com.garrovia.chat.common.net.entity

/** A follow change made on a profile page: the user (uid) and whether the viewer now follows them. */
data class FollowStatusChangeBean(
    val uid: String = "",
    val isFollowed: Boolean = false
)
