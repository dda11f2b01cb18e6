package com.garrovia.chat.common.net.entity

/** The user's common words (/commonWords/list): every word with its review state, and how many may be kept. */
data class CommonWordsResponse(
    val max: Int = 3,
    val list: List<TopicP2PFemaleBean>? = null,
)
