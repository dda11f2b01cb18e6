package com.garrovia.chat.common.net.entity

import java.io.Serializable

/**
 * One of the user's common words (chat info commonWords, /add/commonWords): text, picture and
 * voice parts, its review state (1 in review, 2 refused, 3 usable; -1 marks the add slot) and id.
 */
data class TopicP2PFemaleBean(
    var userId: Int = 0,
    var text: String? = null,
    var image: String? = null,
    var audio: String? = null,
    var duration: Int = 0,
    var type: Int = 0,
    var state: Int = 0,
    var id: Int = 0,
) : Serializable
