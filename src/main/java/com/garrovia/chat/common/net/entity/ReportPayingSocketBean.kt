package com.garrovia.chat.common.net.entity

/** A chat partner's paying state from the app socket (code 1015): status 1 while they pay. */
data class ReportPayingSocketBean(
    val userId: String = "",
    val status: Int = 0
)
