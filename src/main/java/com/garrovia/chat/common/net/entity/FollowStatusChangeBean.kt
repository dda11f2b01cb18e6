package com.garrovia.chat.common.net.entity

/** A follow made or undone on a user's detail page: the user and isFollowed 1 / 0. */
data class FollowStatusChangeBean(val uid: String = "", val isFollowed: Int = 0)
