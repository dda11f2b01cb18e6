package com.garrovia.chat.common.net.entity

data class UserId(
    val userId: String
)
