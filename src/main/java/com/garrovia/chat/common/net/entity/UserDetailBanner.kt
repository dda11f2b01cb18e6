package com.garrovia.chat.common.net.entity

/** One page of a user's profile banner: an image, and bgVideo when the page is a video. */
data class UserDetailBanner(
    val image: String? = null,
    val bgVideo: String? = null
)
