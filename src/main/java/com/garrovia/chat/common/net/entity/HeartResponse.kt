package com.garrovia.chat.common.net.entity

/** The answer to a heart: the image of the gift the heart was sent as. */
data class HeartResponse(
    val gift: String? = null
)
