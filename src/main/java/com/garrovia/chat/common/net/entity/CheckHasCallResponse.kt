/*
 * Holds a call check reply: a user's uid, avatar and nickname, room and stream ids, call time,
 * type and content.
 */
package com.garrovia.chat.common.net.entity

data class CheckHasCallResponse(
    val uid: String?,
    val avatar: String?,
    val nickName: String?,

    val roomId: String?,
    val streamId: String?,
    val callTime: Int,
    val type: Int,

    val needRecharge: Boolean?,//需要充值
    val callContent: String?
)
