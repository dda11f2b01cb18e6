package com.garrovia.chat.common.net.entity

/** One praise of the viewer's moments: who (uid, sex, age ...), which moment (feedId), read or not. */
data class PraiseLog(
    val uid: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val time: String? = null,
    val feedId: String = "",
    val feedFirstPic: String? = null,
    val content: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val isRead: Int = 0,
    val isVideo: Int = 0,
    val isVip: Boolean = false,
    val recommendTitle: String? = null,
    val recommendIconType: Int = 0,
    val heartBeatStatus: Int = 0
)
