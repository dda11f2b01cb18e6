package com.garrovia.chat.common.net.entity

/** Tells the server which chat partners the user is paying from ([from] is the paying screen). */
data class ReportPayingBean(
    val ids: List<String>,
    val from: Int
)
