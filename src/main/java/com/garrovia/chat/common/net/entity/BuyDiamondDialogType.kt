/*
 * Names the purpose of a diamond purchase; each constant carries the lowercase string reported for
 * it.
 */
package com.garrovia.chat.common.net.entity

/** What the diamonds are bought for; [type] is reported with the purchase page view. */
enum class BuyDiamondDialogType(val type: String) {
    UNKNOWN("unknown"),
    CHAT("chat"),
    GIFT("gift"),
    VIDEO("video")
}
