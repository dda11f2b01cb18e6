package com.garrovia.chat.common.net.entity

/**
 * A posted moment. isAllowOtherSee is 1 when others may see it, 0 when it is private to its
 * poster (uid).
 */
class LifeMoment(
    val id: Int = 0,
    val uid: String = "",
    var isAllowOtherSee: Int = 1
)
