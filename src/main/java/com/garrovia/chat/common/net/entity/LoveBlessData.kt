package com.garrovia.chat.common.net.entity

/** The answer to blessing a love message: its new count and the viewer's state (1 blessed). */
data class LoveBlessData(
    val loveId: Int = 0,
    val loveHotNum: String? = null,
    val status: Int = 0
)
