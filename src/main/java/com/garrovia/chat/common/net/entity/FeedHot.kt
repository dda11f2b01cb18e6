package com.garrovia.chat.common.net.entity

/** A good review ("hot") of a moment; haveAddHot 1 when the viewer added to it. */
class FeedHot(
    val hotId: Int = 0,
    val hotTitle: String? = null,
    val hotContent: String = "",
    val reviewContent: String? = null,
    val hotImages: List<String> = emptyList(),
    var hotCount: String? = null,
    var haveAddHot: Int = 0
)
