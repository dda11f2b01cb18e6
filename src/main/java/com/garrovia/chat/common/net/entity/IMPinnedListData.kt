package com.garrovia.chat.common.net.entity

/** The pinned conversations as UserManager stores them. */
data class IMPinnedListData(
    val list: MutableList<ImRecentConversation>
)
