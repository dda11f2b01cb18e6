package com.garrovia.chat.common.net.entity

/**
 * The answer to a batch of hearts: the gift images to play, and whether the sender's profile is
 * complete (when not, the app asks them to complete it).
 */
data class FastHeartResponse(
    val gift: List<String>? = null,
    val isFinishInfo: Boolean = true
)
