/*
 * Love message row data; loveHotNum and bless are var so they can change in place without
 * rebuilding the row's object.
 */
package com.garrovia.chat.common.net.entity

/** A love message from one user to another; bless 1 when the viewer sent a blessing. */
class FeedLove(
    val loveId: Int = 0,
    val loveUserAvatar: String? = null,
    val loveUserNickname: String? = null,
    val loveDecoration: DecorationBean? = null,
    val loveTargetUserAvatar: String? = null,
    val loveTargetUserNickname: String? = null,
    val loveTargetDecoration: DecorationBean? = null,
    val loveContent: String = "",
    val lovePicList: List<String> = emptyList(),
    var loveHotNum: String? = null,
    var bless: Int = 0
) {
    /**
     * Gives the raw bless value, an Int, so callers compare it with 1.
     */
    val isBless: Int
        get() = bless
}
