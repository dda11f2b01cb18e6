package com.garrovia.chat.common.net.entity

/** A profile edit: only the fields set are changed. */
data class EditRequest(
    val nickname: String? = null,
    val introduce: String? = null,
    val career: String? = null
)
