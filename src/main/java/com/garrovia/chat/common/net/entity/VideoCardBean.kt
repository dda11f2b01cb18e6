package com.garrovia.chat.common.net.entity

/**
 * Each card has both a Boolean availability flag and a separate status string.
 */
data class VideoCardBean(
    val title: String, //标题
    val desc: String, //描述
    val available: Boolean, //是否可用
    val status: String //状态
)
