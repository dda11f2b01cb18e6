package com.garrovia.chat.common.net.entity

/**
 * One IM message as the app shows it: who sent it (userId, faceUrl), when (msgTime, ms) and its
 * custom content (customBean) for gifts, warnings and call notices.
 */
class ImMessageInfo {
    var userId: String? = null
    var faceUrl: String? = null
    var msgTime: Long = 0L
    var customBean: CustomBean? = null
}
