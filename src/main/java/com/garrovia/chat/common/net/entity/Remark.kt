package com.garrovia.chat.common.net.entity

/** A remark (a name of the user's own choosing) for another user; cancelRemark when it was cleared. */
data class Remark(
    val targetUid: String,
    var remark: String,
    var cancelRemark: Boolean = false,
)
