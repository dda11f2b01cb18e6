package com.garrovia.chat.common.net.entity

import java.io.Serializable

/** A topic moments are posted under; passed to the topic page whole (Serializable). */
data class FeedTopic(
    val id: Int = 0,
    val title: String? = null,
    val pic: String? = null,
    val desc: String? = null,
    val feedNum: Int = 0
) : Serializable
