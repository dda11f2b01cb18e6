package com.garrovia.chat.common.net.entity

/** The answer to adding to a good review: its new count and the viewer's state (1 added). */
data class HotBlessData(
    val hotId: Int = 0,
    val hotCount: String? = null,
    val status: Int = 0
)
