package com.garrovia.chat.common.net.entity

/**
 * A user's profile page as the viewer sees it: who (uid, ttno, nickname ...), the banner and
 * photos, base information lines, signature, badges, the feed thumbnails, the call offers with
 * their prices, and the viewer's relation to the user (isFollow, isBlack; isSelf for one's own).
 */
data class UserDetailBean(
    val uid: String = "",
    val ttno: String = "",
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val isMale: Boolean = false,
    val isSelf: Boolean = false,
    val sign: String = "",
    val baseinfo: List<BaseInfo> = emptyList(),
    val bodyPartSatisfied: List<String> = emptyList(),
    val bodyPartExpected: List<String> = emptyList(),
    val banner: List<UserDetailBanner> = emptyList(),
    val photos: List<UserPic> = emptyList(),
    val feedPics: List<String>? = null,
    val newFeedNum: Int = 0,
    val isRealName: Boolean = false,
    val isRealPortrait: Boolean = false,
    val isAudioCall: Boolean = false,
    val isVideoCall: Boolean = false,
    val voiceCallPrice: String? = null,
    val videoCallPrice: String? = null,
    val isFollow: Boolean = false,
    val isBlack: Boolean = false
)
