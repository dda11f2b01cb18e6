package com.garrovia.chat.common.net.entity

/** One banner: its picture and the page it opens. */
data class BannerBean(
    val pic: String? = null,
    val url: String? = null,
    val title: String? = null
)
