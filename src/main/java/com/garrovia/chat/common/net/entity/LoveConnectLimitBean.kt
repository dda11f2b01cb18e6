package com.garrovia.chat.common.net.entity

/**
 * A love-connect limit notice from the app socket (code 1016): its title and text; type 1 offers
 * going to the chats, any other type setting common words or editing the profile.
 */
data class LoveConnectLimitBean(
    val title: String? = null,
    val content: String? = null,
    val type: Int = 0
)
