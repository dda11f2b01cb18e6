package com.garrovia.chat.common.net.entity

/** A new user's first profile. */
data class EditForNewUserRequest(
    val nickname: String,
    val sex: Int,
    val birthday: String? = null,
    val avatar: String? = null,
    val inviteCode: String? = null
)
