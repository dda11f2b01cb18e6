package com.garrovia.chat.common.net.entity

/** A picture of a list, by its thumbnail address (smallPic), as PhotoAdapter shows it. */
data class Pic(
    val smallPic: String?
)
