package com.garrovia.chat.common.net.entity

/** The user's IM signature (UserSig) for logging in to IM. */
data class ImSignResponse(
    val sign: String? = null
)
