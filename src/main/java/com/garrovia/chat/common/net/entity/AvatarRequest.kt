package com.garrovia.chat.common.net.entity

/** A new avatar: the address of the uploaded picture. */
data class AvatarRequest(val avatar: String)
