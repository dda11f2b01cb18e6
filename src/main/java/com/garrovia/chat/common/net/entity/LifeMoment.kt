/*
 * Moment row whose counters and viewer states (praiseState, praiseCount, commentNum, greet,
 * isAllowOtherSee) are var so they can be changed in place; every other field is fixed once the
 * object is made.
 */
package com.garrovia.chat.common.net.entity

/**
 * A posted moment. isAllowOtherSee is 1 when others may see it, 0 when it is private to its
 * poster (uid). type 2 is a video moment (video, videoFirst its first frame); pic holds the
 * pictures. praiseState 1 means the viewer praised it; greet 1 means the viewer already sent its
 * poster a heart.
 */
class LifeMoment(
    val id: Int = 0,
    val uid: String = "",
    var isAllowOtherSee: Int = 1,
    val avatar: String? = null,
    val nickname: String? = null,
    val decoration: DecorationBean? = null,
    val time: String? = null,
    val content: String = "",
    val pic: List<String> = emptyList(),
    val type: Int = 1,
    val video: String? = null,
    val videoFirst: String? = null,
    var praiseState: Int = 0,
    var praiseCount: Int = 0,
    var commentNum: Int = 0,
    var greet: Int = 0,
    val sex: Int = 0,
    val age: Int = 0,
    val isVip: Boolean = false,
    val isOnline: Int = 0,
    val isRecommend: Int = 0,
    val avatarStatus: Int = 0,
    val topic: FeedTopic? = null,
    val isShowTips: Int = 1
) {
    /**
     * True only when greet is exactly 1; 0 or any other value reads as no heart sent.
     */
    val isGreet: Boolean
        get() = greet == 1

    /**
     * True only when sex is 1; every other value, including the default 0, is false.
     */
    val isMale: Boolean
        get() = sex == 1
}
